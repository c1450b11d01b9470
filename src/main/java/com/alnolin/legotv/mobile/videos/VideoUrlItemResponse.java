/*
 * Maps one playable URL of a clip with its quality label, both kept as raw strings, and gives the
 * pair value-based equals, hashCode and toString.
 */
package com.alnolin.legotv.mobile.videos;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoUrlItemResponse
{
  @SerializedName("VideoUrl")
  private String videoUrl;
  @SerializedName("VideoQuality")
  private String videoQuality;
  
  public final String getVideoUrl()
  {
    return videoUrl;
  }
  
  public final String getVideoQuality()
  {
    return videoQuality;
  }
  
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if (!(other instanceof VideoUrlItemResponse)) {
        return false;
      }
      VideoUrlItemResponse localVideoUrlItemResponse = (VideoUrlItemResponse)other;
      // Two items with the same URL but different quality labels are unequal, and a null field
      // matches only null.
      if ((!Intrinsics.areEqual(videoUrl, localVideoUrlItemResponse.videoUrl)) || (!Intrinsics.areEqual(videoQuality, localVideoUrlItemResponse.videoQuality))) {
        return false;
      }
    }
    return true;
  }
  
  public int hashCode()
  {
    // The hash is the videoUrl hash times 31 plus the videoQuality hash, with nulls as 0.
    return (videoUrl != null ? videoUrl.hashCode() : 0) * 31 + (videoQuality != null ? videoQuality.hashCode() : 0);
  }
  
  public String toString()
  {
    return "VideoUrlItemResponse(videoUrl=" + videoUrl + ", videoQuality=" + videoQuality + ")";
  }
}

/*
 * Maps one clip of a video reply to a list of VideoUrlItemResponse entries, a thumbnail URL and a
 * cover image URL. thumbnailUrl has no getter but still takes part in equals, hashCode and
 * toString.
 */
package com.alnolin.legotv.mobile.videos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoClipResponse
{
  @SerializedName("VideoUrls")
  private List<VideoUrlItemResponse> videoUrls;
  @SerializedName("ThumbnailUrl")
  private String thumbnailUrl;
  @SerializedName("CoverImageUrl")
  private String coverImageUrl;
  
  public final List<VideoUrlItemResponse> getVideoUrls()
  {
    return videoUrls;
  }
  
  public final String getCoverImageUrl()
  {
    return coverImageUrl;
  }

  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if (!(other instanceof VideoClipResponse)) {
        return false;
      }
      VideoClipResponse localVideoClipResponse = (VideoClipResponse)other;
      if ((!Intrinsics.areEqual(this.videoUrls, localVideoClipResponse.videoUrls)) || (!Intrinsics.areEqual(this.thumbnailUrl, localVideoClipResponse.thumbnailUrl)) || (!Intrinsics.areEqual(this.coverImageUrl, localVideoClipResponse.coverImageUrl))) {
        return false;
      }
    }
    return true;
  }
  
  public int hashCode()
  {
    // Fields fold in declaration order, each step multiplying by 31 with nulls as 0, so a clip
    // with only coverImageUrl set hashes to that string's hash alone.
    return ((videoUrls != null ? videoUrls.hashCode() : 0) * 31 + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31 + (coverImageUrl != null ? coverImageUrl.hashCode() : 0);
  }
  
  public String toString()
  {
    // Log output labels coverImageUrl as coverImgUrl.
    return "VideoClipResponse(videoUrls=" + videoUrls + ", thumbnailUrl=" + thumbnailUrl + ", coverImgUrl=" + coverImageUrl + ")";
  }
}

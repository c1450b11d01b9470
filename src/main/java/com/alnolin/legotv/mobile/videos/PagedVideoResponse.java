/*
 * Maps one page of a paged video reply: the Videos array as VideoResponse objects plus the
 * NextPageUrl string. nextPageUrl has no getter, yet two pages with the same videos but different
 * next links compare unequal and hash differently.
 */
package com.alnolin.legotv.mobile.videos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PagedVideoResponse
{
  @SerializedName("Videos")
  private List<VideoResponse> videos;
  @SerializedName("NextPageUrl")
  private String nextPageUrl;
  
  public final List<VideoResponse> getVideos()
  {
    return videos;
  }
  
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if (!(other instanceof PagedVideoResponse)) {
        return false;
      }
      PagedVideoResponse localPagedVideoResponse = (PagedVideoResponse)other;
      if ((!Intrinsics.areEqual(this.videos, localPagedVideoResponse.videos)) || (!Intrinsics.areEqual(this.nextPageUrl, localPagedVideoResponse.nextPageUrl))) {
        return false;
      }
    }
    return true;
  }
  
  public int hashCode()
  {
    // The hash is the videos hash times 31 plus the nextPageUrl hash, with nulls as 0, so a page
    // where both are null hashes to 0.
    return (videos != null ? videos.hashCode() : 0) * 31 + (nextPageUrl != null ? nextPageUrl.hashCode() : 0);
  }
  
  public String toString()
  {
    return "PagedVideoResponse(videos=" + videos + ", nextPageUrl=" + nextPageUrl + ")";
  }
}

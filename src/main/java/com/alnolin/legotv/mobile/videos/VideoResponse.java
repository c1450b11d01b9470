/*
 * Maps one video from a paged reply: identifiers, a status, an update time, its clips as
 * VideoClipResponse objects, text fields and two string lists. Getters cover six of the eleven
 * fields. userId, updated, experiences, systemTags and displayName are reachable only through
 * equals, hashCode and toString, which use all eleven fields in declaration order.
 */
package com.alnolin.legotv.mobile.videos;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoResponse
{
  @SerializedName("VideoId")
  private String videoId;
  @SerializedName("UserId")
  private String userId;
  @SerializedName("VideoStatus")
  private String videoStatus;
  /**
   * How the Updated text becomes a Date depends on the date settings of the Gson instance that
   * parses it; with Gson's default Date handling, a value it cannot read fails the parse.
   */
  @SerializedName("Updated")
  private Date updated;
  /**
   * videoClips stays null when the key is absent, so getVideoClips returns null rather than an
   * empty list.
   */
  @SerializedName("VideoClips")
  private List<VideoClipResponse> videoClips;
  @SerializedName("Title")
  private String title;
  @SerializedName("Description")
  private String description;
  @SerializedName("Culture")
  private String culture;
  @SerializedName("Experiences")
  private List<String> experiences;
  @SerializedName("SystemTags")
  private List<String> systemTags;
  @SerializedName("DisplayName")
  private String displayName;
  
  public final String getVideoId()
  {
    return videoId;
  }
  
  public final String getVideoStatus()
  {
    return videoStatus;
  }
  
  public final List<VideoClipResponse> getVideoClips()
  {
    return videoClips;
  }
  
  public final String getTitle()
  {
    return title;
  }
  
  public final String getDescription()
  {
    return description;
  }
  
  public final String getCulture()
  {
    return culture;
  }

  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if (!(other instanceof VideoResponse)) {
        return false;
      }
      VideoResponse localVideoResponse = (VideoResponse)other;
      // The checks run in field order and stop at the first mismatch. Lists are compared with
      // List.equals, so the same clips in a different order make two videos unequal.
      if ((!Intrinsics.areEqual(videoId, localVideoResponse.videoId)) || (!Intrinsics.areEqual(userId, localVideoResponse.userId)) || (!Intrinsics.areEqual(videoStatus, localVideoResponse.videoStatus)) || (!Intrinsics.areEqual(updated, localVideoResponse.updated)) || (!Intrinsics.areEqual(videoClips, localVideoResponse.videoClips)) || (!Intrinsics.areEqual(title, localVideoResponse.title)) || (!Intrinsics.areEqual(description, localVideoResponse.description)) || (!Intrinsics.areEqual(culture, localVideoResponse.culture)) || (!Intrinsics.areEqual(experiences, localVideoResponse.experiences)) || (!Intrinsics.areEqual(systemTags, localVideoResponse.systemTags)) || (!Intrinsics.areEqual(displayName, localVideoResponse.displayName))) {
        return false;
      }
    }
    return true;
  }
  
  public int hashCode()
  {
    // Each of the eleven fields, with null as 0, is added after the running total is multiplied by
    // 31, so reordering the fields in this expression changes the hash values.
    return ((((((((((videoId != null ? videoId.hashCode() : 0) * 31 + (userId != null ? userId.hashCode() : 0)) * 31 + (videoStatus != null ? videoStatus.hashCode() : 0)) * 31 + (updated != null ? updated.hashCode() : 0)) * 31 + (videoClips != null ? videoClips.hashCode() : 0)) * 31 + (title != null ? title.hashCode() : 0)) * 31 + (description != null ? description.hashCode() : 0)) * 31 + (culture != null ? culture.hashCode() : 0)) * 31 + (experiences != null ? experiences.hashCode() : 0)) * 31 + (systemTags != null ? systemTags.hashCode() : 0)) * 31 + (displayName != null ? displayName.hashCode() : 0);
  }
  
  public String toString()
  {
    return "VideoResponse(videoId=" + videoId + ", userId=" + userId + ", videoStatus=" + videoStatus + ", updated=" + updated + ", videoClips=" + videoClips + ", title=" + title + ", description=" + description + ", culture=" + culture + ", experiences=" + experiences + ", systemTags=" + systemTags + ", displayName=" + displayName + ")";
  }
}

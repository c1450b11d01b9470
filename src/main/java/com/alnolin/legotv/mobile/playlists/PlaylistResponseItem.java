/*
 * Maps one playlist from JSON to an id, a title and an image URL, with value-based equality over
 * all three and an isComplete check. The image key in the JSON fills imageUrl.
 */
package com.alnolin.legotv.mobile.playlists;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistResponseItem
{
  /**
   * id is a UUID, so the JSON string must parse as a UUID for the item to deserialize.
   */
  @SerializedName("id")
  private UUID id;
  @SerializedName("title")
  private String title;
  @SerializedName("image")
  private String imageUrl;
  
  public final UUID getId()
  {
    return id;
  }
  
  public final String getTitle()
  {
    return title;
  }
  
  public final String getImageUrl()
  {
    return imageUrl;
  }
  
  // True only when both the image and the title are non-empty.
  public final boolean isComplete()
  {
    // A null field counts as empty. If imageUrl is null or empty, the title is never checked and
    // the result stays false.
    CharSequence imageText = (CharSequence)imageUrl;
    boolean complete = false;
    if (imageText != null && imageText.length() != 0)
    {
      CharSequence titleText = (CharSequence)title;
      if (titleText != null && titleText.length() != 0) {
        complete = true;
      }
    }
    return complete;
  }

  @Override
  public boolean equals(Object other) {
    // An item compared with itself skips the field checks and falls through to the final return
    // true.
    if (this != other)
    {
      if (!(other instanceof PlaylistResponseItem)) {
        return false;
      }
      PlaylistResponseItem localPlaylistResponseItem = (PlaylistResponseItem)other;
      if ((!Intrinsics.areEqual(id, localPlaylistResponseItem.id)) || (!Intrinsics.areEqual(title, localPlaylistResponseItem.title)) || (!Intrinsics.areEqual(imageUrl, localPlaylistResponseItem.imageUrl))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    return ((id != null ? id.hashCode() : 0) * 31 + (title != null ? title.hashCode() : 0)) * 31 + (imageUrl != null ? imageUrl.hashCode() : 0);
  }
  @Override
  public String toString()
  {
    return "PlaylistResponseItem(id=" + id + ", title=" + title + ", imageUrl=" + imageUrl + ")";
  }
}

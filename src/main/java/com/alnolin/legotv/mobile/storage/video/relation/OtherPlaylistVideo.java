/*
 * Holds one link between a playlist UUID and a video UUID, stamped with the Date the link was
 * created. The constructor rejects nulls and the fields never change afterwards. equals, hashCode
 * and toString each use all three fields in the same order.
 */
package com.alnolin.legotv.mobile.storage.video.relation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.UUID;

public final class OtherPlaylistVideo {
    private final UUID playlistId;

    private final UUID videoId;

    private final Date creationDate;

    /**
     * Throws before assigning anything if any argument is null, so every field of a constructed
     * object is non-null.
     */
    public OtherPlaylistVideo(UUID playlistId, UUID videoId, Date creationDate) {
        Intrinsics.checkParameterIsNotNull(playlistId, "playlistId");
        Intrinsics.checkParameterIsNotNull(videoId, "videoId");
        Intrinsics.checkParameterIsNotNull(creationDate, "creationDate");
        this.playlistId = playlistId;
        this.videoId = videoId;
        this.creationDate = creationDate;
    }

    public final UUID getPlaylistId() {
        return playlistId;
    }

    public final UUID getVideoId() {
        return videoId;
    }

    public final Date getCreationDate() {
        return creationDate;
    }

    @Override
    public boolean equals(Object o) {
        // Identical references return true at once. Otherwise the other object must be an
        // OtherPlaylistVideo that matches on all three fields, so the same two ids with different
        // creation dates are not equal.
        if (this != o) {
            if (o instanceof OtherPlaylistVideo) {
                OtherPlaylistVideo other = (OtherPlaylistVideo) o;
                if (Intrinsics.areEqual(this.playlistId, other.playlistId) && Intrinsics.areEqual(this.videoId, other.videoId) && Intrinsics.areEqual(this.creationDate, other.creationDate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        UUID id = this.playlistId;
        int result = (id != null ? id.hashCode() : 0) * 31;
        id = this.videoId;
        result = (result + (id != null ? id.hashCode() : 0)) * 31;
        Date date = this.creationDate;
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OtherPlaylistVideo(playlistId=" + this.playlistId + ", videoId=" + this.videoId + ", creationDate=" + this.creationDate + ")";
    }
}

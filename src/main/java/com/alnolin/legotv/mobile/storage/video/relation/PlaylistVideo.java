/*
 * Ties a playlist UUID to a video UUID with the Date the pairing was made, as a data object whose
 * equality and hash come from all three values.
 */
package com.alnolin.legotv.mobile.storage.video.relation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.UUID;

public final class PlaylistVideo {
    private final UUID playlistId;
    private final UUID videoId;
    /**
     * The Date given to the constructor is stored and returned as the same object, so changing it
     * later changes what equals and hashCode return for this object.
     */
    private final Date creationDate;

    public PlaylistVideo(UUID playlistId, UUID videoId, Date creationDate) {
        Intrinsics.checkParameterIsNotNull(playlistId, "playlistId");
        Intrinsics.checkParameterIsNotNull(videoId, "videoId");
        Intrinsics.checkParameterIsNotNull(creationDate, "creationDate");
        this.playlistId = playlistId;
        this.videoId = videoId;
        this.creationDate = creationDate;
    }

    public final UUID getPlaylistId() {
        return this.playlistId;
    }

    public final UUID getVideoId() {
        return this.videoId;
    }

    public final Date getCreationDate() {
        return this.creationDate;
    }

    @Override
    public boolean equals(Object o) {
        // Intrinsics.areEqual is an equals that tolerates nulls; since the constructor forbids
        // nulls, each comparison comes down to UUID.equals or Date.equals.
        if (this != o) {
            if (o instanceof PlaylistVideo) {
                PlaylistVideo other = (PlaylistVideo) o;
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
        // Prints each field with its own toString, so the date appears as Date's default
        // local-time text rather than as milliseconds.
        return "PlaylistVideo(playlistId=" + this.playlistId + ", videoId=" + this.videoId + ", creationDate=" + this.creationDate + ")";
    }
}

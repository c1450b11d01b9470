/*
 * Value holder for a link between a theme UUID and a video UUID, stamped with a creation Date; all
 * three are required and fixed at construction.
 */
package com.alnolin.legotv.mobile.storage.video.relation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.UUID;

public final class OtherThemeVideo {
    private final UUID themeId;

    private final UUID videoId;

    private final Date creationDate;

    /**
     * The arguments are checked in order, so a null themeId is the one reported even when videoId
     * is null too.
     */
    public OtherThemeVideo(UUID themeId, UUID videoId, Date creationDate) {
        Intrinsics.checkParameterIsNotNull(themeId, "themeId");
        Intrinsics.checkParameterIsNotNull(videoId, "videoId");
        Intrinsics.checkParameterIsNotNull(creationDate, "creationDate");
        this.themeId = themeId;
        this.videoId = videoId;
        this.creationDate = creationDate;
    }

    public final UUID getThemeId() {
        return this.themeId;
    }

    public final UUID getVideoId() {
        return this.videoId;
    }

    public final Date getCreationDate() {
        return this.creationDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OtherThemeVideo) {
                OtherThemeVideo other = (OtherThemeVideo) o;
                if (Intrinsics.areEqual(this.themeId, other.themeId) && Intrinsics.areEqual(this.videoId, other.videoId) && Intrinsics.areEqual(this.creationDate, other.creationDate)) {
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
        // Combines the field hashes as (theme * 31 + video) * 31 + date, wrapping on int overflow;
        // with hashes 1, 2 and 3 that gives (31 + 2) * 31 + 3 = 1026. Equal objects share all
        // three fields and so get the same value.
        UUID id = this.themeId;
        int result = (id != null ? id.hashCode() : 0) * 31;
        id = this.videoId;
        result = (result + (id != null ? id.hashCode() : 0)) * 31;
        Date date = this.creationDate;
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OtherThemeVideo(themeId=" + this.themeId + ", videoId=" + this.videoId + ", creationDate=" + this.creationDate + ")";
    }
}

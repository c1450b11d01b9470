/*
 * Carries the state record Gson reads from a state response: its timestamps, ownership, type,
 * experience and the content as a raw string. Only updatedAt has a getter. Equality, hashing and
 * printing take in all eight fields.
 */
package com.alnolin.legotv.mobile.network.appstate;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AppStateResponseData {

    /**
     * A member absent from the JSON leaves its field at the Java default, 0 for the two long
     * timestamps and null for the strings.
     */
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("visibility")
    private String visibility;
    @SerializedName("stateType")
    private String stateType;
    @SerializedName("id")
    private String id;
    @SerializedName("experience")
    private String experience;
    @SerializedName("userId")
    private String userId;
    /**
     * Kept as one string; this class does not parse it further.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("updatedAt")
    private long updatedAt;

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public String toString() {
        return "AppStateResponseData(createdAt=" + createdAt
                + ", visibility=" + visibility
                + ", stateType=" + stateType
                + ", id=" + id
                + ", experience=" + experience
                + ", userId=" + userId
                + ", content=" + content
                + ", updatedAt=" + updatedAt
                + ")";
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR of its upper and lower 32 bits, the same mixing
        // Long.hashCode uses; a createdAt of 2^32 + 5 folds to 1 XOR 5 = 4.
        int result = (int) (createdAt ^ (createdAt >>> 32));
        // Null strings add 0, and the running multiply by 31 wraps silently on int overflow.
        result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
        result = 31 * result + (stateType != null ? stateType.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (experience != null ? experience.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (int) (updatedAt ^ (updatedAt >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AppStateResponseData)) {
            return false;
        }

        final AppStateResponseData other = (AppStateResponseData) obj;

        return this.createdAt == other.createdAt
                && Objects.equals(this.visibility, other.visibility)
                && Objects.equals(this.stateType, other.stateType)
                && Objects.equals(this.id, other.id)
                && Objects.equals(this.experience, other.experience)
                && Objects.equals(this.userId, other.userId)
                && Objects.equals(this.content, other.content)
                && this.updatedAt == other.updatedAt;
    }
}

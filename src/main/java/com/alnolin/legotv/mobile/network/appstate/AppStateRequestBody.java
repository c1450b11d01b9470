/*
 * Holds the two fields Gson writes as the JSON body of a state update, stateType and experience.
 * The mask constructor and the no-argument constructor both route into the two-argument one, so
 * every instance gets its fields through that single path. Equality, hashing and text are
 * value-based over both fields.
 */
package com.alnolin.legotv.mobile.network.appstate;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AppStateRequestBody {

    @SerializedName("stateType")
    private String stateType;
    @SerializedName("experience")
    private String experience;

    public AppStateRequestBody(final String stateType, final String experience) {
        this.stateType = stateType;
        this.experience = experience;
    }

    // Default-argument constructor: bit 1 selects the default state type, bit 2 the default experience.
    public AppStateRequestBody(final String stateType, final String experience, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Mask 3, which the no-argument constructor passes, gives ("personalVideos", "tvapp");
        // mask 0 keeps both arguments as given, even when they are null.
        this((defaultsMask & 1) != 0 ? "personalVideos" : stateType, (defaultsMask & 2) != 0 ? "tvapp" : experience);
    }

    public AppStateRequestBody() {
        this(null, null, 3, null);
    }

    @Override
    public String toString() {
        return "AppStateRequestBody(stateType=" + stateType + ", experience=" + experience + ")";
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, so a body with both fields null hashes to 0.
        int result = stateType != null ? stateType.hashCode() : 0;
        result = 31 * result + (experience != null ? experience.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AppStateRequestBody)) {
            return false;
        }

        final AppStateRequestBody other = (AppStateRequestBody) obj;

        return Objects.equals(this.stateType, other.stateType) &&
                Objects.equals(this.experience, other.experience);
    }
}

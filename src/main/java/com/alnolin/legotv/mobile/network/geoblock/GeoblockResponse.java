/*
 * Maps the media-player geo-block reply into a flag and a message, both exposed through getters,
 * with value-based equality, hashing and printing over the two.
 */
package com.alnolin.legotv.mobile.network.geoblock;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class GeoblockResponse {

    /**
     * When the JSON omits this member, the flag stays false.
     */
    @SerializedName("EnforceGeoBlocking")
    private boolean enforceGeoBlocking;
    @SerializedName("message")
    private String message;

    public final boolean getEnforceGeoBlocking() {
        return this.enforceGeoBlocking;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "GeoblockResponse(enforceGeoBlocking=" + enforceGeoBlocking
                + ", message=" + message
                + ")";
    }

    @Override
    public int hashCode() {
        // true counts as 1 and false as 0, so true with a null message hashes to 31 and false with
        // a null message hashes to 0.
        int result = enforceGeoBlocking ? 1 : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GeoblockResponse)) {
            return false;
        }

        final GeoblockResponse other = (GeoblockResponse) obj;

        return this.enforceGeoBlocking == other.enforceGeoBlocking
                && Objects.equals(this.message, other.message);
    }
}

/*
 * Wraps the "data" object of a state response so Gson can map the envelope, exposing only that
 * inner record and comparing, hashing and printing by it alone.
 */
package com.alnolin.legotv.mobile.network.appstate;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AppStateResponse {

    @SerializedName("data")
    private AppStateResponseData data;

    /**
     * Returns null when the response JSON had no "data" member.
     */
    public final AppStateResponseData getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "AppStateResponse(data=" + data + ")";
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AppStateResponse)) {
            return false;
        }

        final AppStateResponse other = (AppStateResponse) obj;

        return Objects.equals(this.data, other.data);
    }
}

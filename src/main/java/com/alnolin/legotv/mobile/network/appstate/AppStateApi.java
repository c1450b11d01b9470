package com.alnolin.legotv.mobile.network.appstate;

import b.a.o;

import com.google.gson.Gson;

import e.c.f_2;
import e.c.i;
import e.c.k;
import e.c.t;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public interface AppStateApi {

    /**
     * Refers to the stateless singleton, so every access shares one instance.
     */
    Companion Companion = AppStateApi.Companion.INSTANCE;

    @f_2(a = "/api/v1/state")
    @k(a = "Accept: application/json")
    o<AppStateResponse> getAppState(
            @i(a = "Authorization") String accessToken,
            @t(a = "experience") String experience,
            @t(a = "stateType") String stateType
    );

    @k(a = "Accept: application/json")
    @e.c.o(a = "/api/v1/state")
    o<AppStateResponse> setAppState(
            @i(a = "Authorization") String accessToken,
            @e.c.a_2 RequestBody payload
    );

    // Default-argument helpers: each bit of the mask selects the default value of one parameter.
    final class DefaultImpls {
        /**
         * A non-null superCall always throws. Only a null value reaches the real call.
         */
        public static o<AppStateResponse> getAppState(AppStateApi api, String accessToken, String experience, String stateType, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppState"));
            } else {
                // Example: mask 6 sends experience "tvapp" and stateType "personalVideos" whatever
                // was passed. Mask 2 replaces only experience.
                return api.getAppState(accessToken, (defaultsMask & 2) != 0 ? "tvapp" : experience, (defaultsMask & 4) != 0 ? "personalVideos" : stateType);
            }
        }

        public static o<AppStateResponse> setAppState(AppStateApi api, String accessToken, RequestBody payload, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAppState"));
            } else {
                // Any payload passed in is discarded when bit 2 is set.
                if ((defaultsMask & 2) != 0) {
                    MediaType jsonType = MediaType.b("application/json; charset=utf-8");
                    // The default body is built fresh on each call from an AppStateRequestBody
                    // with both defaults: stateType "personalVideos", experience "tvapp".
                    String bpjson = (new Gson()).toJson(new AppStateRequestBody(null, null, 3, null));
                    payload = RequestBody.create(jsonType, bpjson);
                }

                return api.setAppState(accessToken, payload);
            }
        }
    }

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}

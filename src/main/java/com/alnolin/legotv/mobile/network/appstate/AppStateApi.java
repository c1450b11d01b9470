/*
 * Declares the Retrofit endpoints that read and write a per-user state record at /api/v1/state.
 * Both return an RxJava Observable of AppStateResponse and carry the caller's token in the
 * Authorization header. DefaultImpls fills in omitted arguments, chosen by a bit mask, and then
 * calls the interface method, so callers reach the same HTTP call with or without defaults.
 */
package com.alnolin.legotv.mobile.network.appstate;

import io.reactivex.Observable;

import com.google.gson.Gson;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public interface AppStateApi {

    Companion Companion = AppStateApi.Companion.INSTANCE;

    @GET("/api/v1/state")
    @Headers("Accept: application/json")
    Observable<AppStateResponse> getAppState(
            @Header("Authorization") String accessToken,
            @Query("experience") String experience,
            @Query("stateType") String stateType
    );

    @Headers("Accept: application/json")
    @retrofit2.http.POST("/api/v1/state")
    Observable<AppStateResponse> setAppState(
            @Header("Authorization") String accessToken,
            @retrofit2.http.Body RequestBody payload
    );

    // Default-argument helpers: each bit of the mask selects the default value of one parameter.
    final class DefaultImpls {
        /**
         * Bit 1, the token, is never checked, so the token always passes through; bit 2 swaps in
         * "tvapp" for experience and bit 4 "personalVideos" for stateType, so a mask of 6 queries
         * with both defaults. A non-null superCall throws UnsupportedOperationException before any
         * request is built.
         */
        public static Observable<AppStateResponse> getAppState(AppStateApi api, String accessToken, String experience, String stateType, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppState"));
            } else {
                return api.getAppState(accessToken, (defaultsMask & 2) != 0 ? "tvapp" : experience, (defaultsMask & 4) != 0 ? "personalVideos" : stateType);
            }
        }

        public static Observable<AppStateResponse> setAppState(AppStateApi api, String accessToken, RequestBody payload, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAppState"));
            } else {
                // With bit 2 set, the given payload is discarded and replaced by JSON of a request
                // body built with mask 3, so the default post carries stateType "personalVideos"
                // and experience "tvapp".
                if ((defaultsMask & 2) != 0) {
                    MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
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

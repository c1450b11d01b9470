/*
 * Declares a Retrofit GET on /mediaplayer/v2 that asks, for one video id, whether geo-blocking
 * applies, and unlike the other calls here it sends no Authorization header.
 */
package com.alnolin.legotv.mobile.network.geoblock;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface GeoblockApi {

    @GET("/mediaplayer/v2")
    @Headers("Accept: application/json")
    Observable<GeoblockResponse> getMediaPlayer(
            @Query("videoId") String videoId);
}

/*
 * Declares one Retrofit GET that fetches the playlists for the language segment placed in the
 * path, returned as an RxJava Observable of a list.
 */
package com.alnolin.legotv.mobile.playlists;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public abstract interface PlaylistApi
{
  @GET("/api/v3/{languageVersion}/playlists")
  @Headers({"Accept: application/json"})
  public abstract Observable<List<PlaylistResponseItem>> getPlaylists(@Path("languageVersion") String languageVersion);
}

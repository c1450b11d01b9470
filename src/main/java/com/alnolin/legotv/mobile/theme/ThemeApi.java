/*
 * Declares a Retrofit call that fetches a language's themes, decoded from JSON into ThemeItem
 * objects and emitted through an RxJava Observable.
 */
package com.alnolin.legotv.mobile.theme;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import java.util.List;

public interface ThemeApi {
    @Headers({"Accept: application/json"})
    @GET("/api/v3/{language}/themes")
    Observable<List<ThemeItem>> getThemes(@Path("language") String language);
}

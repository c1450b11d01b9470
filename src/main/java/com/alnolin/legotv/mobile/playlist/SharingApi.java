/*
 * Declares the Retrofit endpoints for shared playlists, each returning an RxJava Observable;
 * Retrofit's RxJava adapter sends the request when the Observable is subscribed. Every method
 * takes the Authorization header value as a plain argument and sends it unchanged, so the caller
 * supplies the full value. The paths start with a slash, so Retrofit resolves them from the root
 * of the base URL's host.
 */
package com.alnolin.legotv.mobile.playlist;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SharingApi {
    @GET("/api/v1/playlist/shared-with-me")
    @Headers({"Accept: application/json"})
    Observable<SharedWithMeResponse> getSharedWithMe(@Header("Authorization") String authorization);

    @GET("/api/v1/playlist/{playlistId}/download")
    @Headers({"Accept: application/json"})
    Observable<DownloadPlaylistResponseItem> getPlaylistDownload(@Header("Authorization") String authorization, @Path("playlistId") String playlistId);

    /**
     * The caller builds the request body, and the body's own media type becomes the request's
     * Content-Type.
     */
    @Headers({"Accept: application/json"})
    @POST("/api/v1/playlist/{playlistId}/permissions")
    Observable<UpdatePermissionsResponse> updatePermissions(@Header("Authorization") String authorization, @Path("playlistId") String playlistId, @Body RequestBody body);

    @Headers({"Accept: application/json"})
    @POST("/api/v1/playlist/upload")
    Observable<UploadPlaylistResponse> uploadPlaylist(@Header("Authorization") String authorization, @Body RequestBody body);

    @GET("/api/v1/playlist/list")
    @Headers({"Accept: application/json"})
    Observable<SharedWithMeResponse> getPlaylistList(@Header("Authorization") String authorization);

    @Headers({"Accept: application/json"})
    @POST("/api/v1/playlist/unsubscribe")
    Observable<DownloadPlaylistResponseItem> unsubscribePlaylist(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * Unlike the single unsubscribe, this call is a GET and sends no body.
     */
    @GET("/api/v1/playlist/unsubscribe/all")
    @Headers({"Accept: application/json"})
    Observable<DownloadPlaylistResponseItem> unsubscribeAll(@Header("Authorization") String authorization);
}

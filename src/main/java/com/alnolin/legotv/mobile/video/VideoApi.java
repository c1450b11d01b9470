/*
 * Declares Retrofit calls that return RxJava Observables for videos: paged playlist and theme
 * video lists wrapped in VideoResponse, promotion and recommendation lists as plain Video lists,
 * and a fetch from a caller-supplied URL. DefaultImpls supplies page 1 and size 30 for the two
 * paged calls when a caller omits them.
 */
package com.alnolin.legotv.mobile.video;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;
import java.util.UUID;

public interface VideoApi {

    @GET
    @Headers({"Accept: application/json"})
    Observable<VideoResponse> getVideosByUrl(@Url String url);

    @GET(value = "/api/v3/{contentLanguage}/promotions/playlist/{id}")
    Observable<List<Video>> getPromotionVideos(@Path(value = "contentLanguage") String contentLanguage, @Path(value = "id") UUID id);

    /**
     * pageNo fills a path segment and size becomes a size query parameter; for playlist id X, page
     * 2 and size 30, the request path ends in /playlists/X/Videos/2?size=30.
     */
    @GET(value = "/api/v3/{contentLanguage}/playlists/{id}/Videos/{pageNo}")
    @Headers(value = {"Accept: application/json"})
    Observable<VideoResponse> getPlaylistVideos(@Path(value = "contentLanguage") String contentLanguage, @Path(value = "id") UUID id, @Path(value = "pageNo") int pageNo, @Query(value = "size") int size);

    @GET(value = "/api/v3/{contentLanguage}/recommendations/playlist/{id}")
    Observable<List<Video>> getPlaylistRecommendations(@Path(value = "contentLanguage") String contentLanguage, @Path(value = "id") UUID id);

    @GET(value = "/api/v3/{contentLanguage}/themes/{id}/Videos/{pageNo}")
    @Headers(value = {"Accept: application/json"})
    Observable<VideoResponse> getThemeVideos(@Path(value = "contentLanguage") String contentLanguage, @Path(value = "id") UUID id, @Path(value = "pageNo") int pageNo, @Query(value = "size") int size);

    @GET(value = "/api/v3/{contentLanguage}/recommendations/theme/{id}")
    Observable<List<Video>> getThemeRecommendations(@Path(value = "contentLanguage") String contentLanguage, @Path(value = "id") UUID id);

    // Fills in page number 1 and page size 30 when the caller's mask marks them as omitted.
    final class DefaultImpls {
        /**
         * Bit value 4 in mask marks pageNo as omitted and bit value 8 marks size as omitted: mask
         * 12 sends page 1 with size 30, while mask 4 keeps the caller's size. A non-null handler
         * throws instead of calling through.
         */
        public static Observable<VideoResponse> getPlaylistVideos(VideoApi videoApi, String contentLanguage, UUID id, int pageNo, int size, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlaylistVideos");
            }
            if ((mask & 4) != 0) {
                pageNo = 1;
            }
            if ((mask & 8) != 0) {
                size = 30;
            }
            return videoApi.getPlaylistVideos(contentLanguage, id, pageNo, size);
        }

        public static Observable<VideoResponse> getThemeVideos(VideoApi videoApi, String contentLanguage, UUID id, int pageNo, int size, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getThemeVideos");
            }
            if ((mask & 4) != 0) {
                pageNo = 1;
            }
            if ((mask & 8) != 0) {
                size = 30;
            }
            return videoApi.getThemeVideos(contentLanguage, id, pageNo, size);
        }
    }

}

/*
 * Declares the paged GET for the caller's own videos, and a static helper that substitutes
 * defaults for page and pageSize.
 */
package com.alnolin.legotv.mobile.videos;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VideoApi {

  @Headers({ "Accept: application/json" })
  @GET("/api/v1/videos/my")
  Observable<PagedVideoResponse> getMyVideos(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize);

  final class VideoApiDefaults {
    // Arguments flagged in the mask fall back to page 1 and a page size of 30.
    public static Observable<PagedVideoResponse> getMyVideos(VideoApi videoApi, String token, int page, int pageSize, int defaultMask, Object superMarker) {
      if (superMarker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyVideos");
      }
      // Bit 2 of the mask replaces page with 1 and bit 4 replaces pageSize with 30. With mask 6
      // both passed values are ignored, and with mask 0 both pass through; token is always passed
      // as given.
      return videoApi.getMyVideos(token, (defaultMask & 2) != 0 ? 1 : page, (defaultMask & 4) != 0 ? 30 : pageSize);
    }
  }
}

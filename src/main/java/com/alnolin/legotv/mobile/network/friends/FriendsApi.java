/*
 * Declares one Retrofit call that fetches a page of accepted friends, sending the token in
 * Authorization and the page size as the PageSize query parameter, with DefaultImpls supplying the
 * size when a caller omits it.
 */
package com.alnolin.legotv.mobile.network.friends;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface FriendsApi {

    @GET("/api/v1/friends/accepted")
    @Headers("Accept: application/json")
    Observable<FriendsResponse> getFriends(
            @Header("Authorization") String accessToken,
            @Query("PageSize") int pageSize);

    // Default-argument helper: bit 2 of the mask selects the default page size.
    final class DefaultImpls {
        public static Observable<FriendsResponse> getFriends(FriendsApi api, String accessToken, int pageSize, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFriends"));
            } else {
                // Mask bit 2 substitutes 100 for pageSize; without it, even 0 or a negative size
                // is sent as given, and a non-null superCall throws first.
                return api.getFriends(accessToken, (defaultsMask & 2) != 0 ? 100 : pageSize);
            }
        }
    }
}

package com.alnolin.legotv.mobile.network.friends;

import b.a.o;

import e.c.f_2;
import e.c.i;
import e.c.k;
import e.c.t;

public interface FriendsApi {

    @f_2(a = "/api/v1/friends/accepted")
    @k(a = "Accept: application/json")
    o<FriendsResponse> getFriends(
            @i(a = "Authorization") String accessToken,
            @t(a = "PageSize") int pageSize);

    // Default-argument helper: bit 2 of the mask selects the default page size.
    final class DefaultImpls {
        public static o<FriendsResponse> getFriends(FriendsApi api, String accessToken, int pageSize, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFriends"));
            } else {
                // Example: mask 2 always requests 100 items. Mask 0 sends the caller's value
                // unchanged, including 0 or negatives.
                return api.getFriends(accessToken, (defaultsMask & 2) != 0 ? 100 : pageSize);
            }
        }
    }
}

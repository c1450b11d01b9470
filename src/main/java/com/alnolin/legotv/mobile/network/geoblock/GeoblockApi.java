package com.alnolin.legotv.mobile.network.geoblock;

import b.a.o;

import e.c.f_2;
import e.c.k;
import e.c.t;

public interface GeoblockApi {

    /**
     * Unlike the other endpoints, this request carries only the video id and no Authorization
     * value.
     */
    @f_2(a = "/mediaplayer/v2")
    @k(a = "Accept: application/json")
    o<GeoblockResponse> getMediaPlayer(
            @t(a = "videoId") String videoId);
}

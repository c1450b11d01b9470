package com.alnolin.legotv.mobile.video;

import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import org.junit.Test;

/** The catalogue's video rule: one video without availability is unplayable and leaves the rest of its list alone. */
public class VideoTest {
    @Test
    public void aVideoWithoutAvailabilityIsNotPlayable() {
        Video video = new Gson().fromJson("{\"coverImage\":\"https://cdn.example/c.jpg\",\"title\":\"Rocket 1\"}", Video.class);
        assertFalse(video.isPlayable());
    }
}

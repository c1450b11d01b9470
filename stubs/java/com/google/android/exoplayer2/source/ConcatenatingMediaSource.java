// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Plays its media sources one after the other: their windows, in the order they were added. */
public final class ConcatenatingMediaSource implements MediaSource {

    private final List<MediaSource> mediaSources = new ArrayList<>();

    public ConcatenatingMediaSource() {
    }

    public synchronized void addMediaSource(MediaSource mediaSource) {
        mediaSources.add(mediaSource);
    }

    @Override
    public long[] loadWindowDurationsMs() throws IOException {
        List<MediaSource> sources;
        synchronized (this) {
            sources = new ArrayList<>(mediaSources);
        }
        List<long[]> loaded = new ArrayList<>();
        int count = 0;
        for (MediaSource source : sources) {
            long[] durationsMs = source.loadWindowDurationsMs();
            loaded.add(durationsMs);
            count += durationsMs.length;
        }
        long[] windowDurationsMs = new long[count];
        int index = 0;
        for (long[] durationsMs : loaded) {
            System.arraycopy(durationsMs, 0, windowDurationsMs, index, durationsMs.length);
            index += durationsMs.length;
        }
        return windowDurationsMs;
    }
}

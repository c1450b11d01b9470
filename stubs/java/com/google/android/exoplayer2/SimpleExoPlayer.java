// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player that decodes nothing but keeps real playback state on the clock.
 *
 * <p>{@link #prepare} reports {@link #STATE_BUFFERING} and has the media source open its media on a
 * loading thread. The source tells the duration of each of its windows from the media itself (an HLS
 * source sums its playlist's #EXTINF segment lengths, an extractor source reads the MP4 file's movie
 * header); the player then reports the timeline and {@link #STATE_READY}. When the media cannot be
 * opened (no such file, an HTTP error, not a playlist or MP4) it reports an {@link ExoPlaybackException}
 * whose cause is that IOException, then {@link #STATE_IDLE}.
 *
 * <p>While ready with playWhenReady, the position moves with {@code SystemClock.elapsedRealtime()}. At
 * the end of a window the next one follows ({@code onPositionDiscontinuity}); after the last the player
 * is {@link #STATE_ENDED}. Events reach the listeners on the thread that created the player; the
 * position and duration getters may be called from any thread.
 */
public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable windowEndAction = new Runnable() {
        @Override
        public void run() {
            onWindowEnd();
        }
    };

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    private long[] windowDurationsMs = new long[0];
    private Timeline timeline = Timeline.EMPTY;
    private int windowIndex;
    // The position at clockMs (SystemClock.elapsedRealtime()); it moves on from there while playing.
    private long positionMs;
    private long clockMs;
    // Counts prepare, stop and release calls: a load that finishes after a later one is dropped.
    private int preparations;

    protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
    }

    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final int preparation = ++preparations;
        if (resetPosition) {
            setPosition(0, 0);
        }
        if (resetState && !timeline.isEmpty()) {
            setTimeline(new long[0]);
        }
        setLoading(true);
        update(STATE_BUFFERING, playWhenReady);
        new Thread("ExoPlayer:Loader") {
            @Override
            public void run() {
                long[] durationsMs = null;
                IOException error = null;
                try {
                    durationsMs = mediaSource.loadWindowDurationsMs();
                } catch (IOException e) {
                    error = e;
                }
                final long[] loadedDurationsMs = durationsMs;
                final IOException loadError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (preparation == preparations) {
                            onLoaded(loadedDurationsMs, loadError);
                        }
                    }
                });
            }
        }.start();
    }

    private void onLoaded(long[] durationsMs, IOException error) {
        setLoading(false);
        if (error != null) {
            ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
            for (EventListener listener : listeners) {
                listener.onPlayerError(exception);
            }
            update(STATE_IDLE, playWhenReady);
            return;
        }
        if (windowIndex >= durationsMs.length) {
            setPosition(0, 0);
        }
        setTimeline(durationsMs);
        update(timeline.isEmpty() ? STATE_ENDED : STATE_READY, playWhenReady);
    }

    private void setTimeline(final long[] durationsMs) {
        synchronized (this) {
            windowDurationsMs = durationsMs;
            timeline = new Timeline() {
                @Override
                public int getWindowCount() {
                    return durationsMs.length;
                }
            };
        }
        for (EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, null);
        }
    }

    private void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            for (EventListener listener : listeners) {
                listener.onLoadingChanged(loading);
            }
        }
    }

    /** Sets the state and playWhenReady, reporting a change to the listeners. */
    private void update(int playbackState, boolean playWhenReady) {
        if (this.playbackState == playbackState && this.playWhenReady == playWhenReady) {
            return;
        }
        synchronized (this) {
            positionMs = getCurrentPosition();
            clockMs = SystemClock.elapsedRealtime();
            this.playbackState = playbackState;
            this.playWhenReady = playWhenReady;
        }
        scheduleWindowEnd();
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private synchronized void setPosition(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.clockMs = SystemClock.elapsedRealtime();
    }

    private boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady;
    }

    private void scheduleWindowEnd() {
        handler.removeCallbacks(windowEndAction);
        if (isPlaying()) {
            handler.postDelayed(windowEndAction, Math.max(0, getDuration() - getCurrentPosition()));
        }
    }

    private void onWindowEnd() {
        if (getCurrentPosition() < getDuration()) {
            scheduleWindowEnd();
        } else if (windowIndex + 1 < windowDurationsMs.length) {
            setPosition(windowIndex + 1, 0);
            scheduleWindowEnd();
            for (EventListener listener : listeners) {
                listener.onPositionDiscontinuity();
            }
        } else {
            update(STATE_ENDED, playWhenReady);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        update(playbackState, playWhenReady);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    /**
     * Before the media is prepared the position is kept and applied when it is; a position past the
     * window's end plays on from the end.
     */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (!timeline.isEmpty() && (windowIndex < 0 || windowIndex >= windowDurationsMs.length)) {
            throw new IndexOutOfBoundsException("Seek to window " + windowIndex + " of " + windowDurationsMs.length);
        }
        long position = positionMs == C.TIME_UNSET ? 0 : positionMs;
        setPosition(windowIndex, timeline.isEmpty() ? position : Math.min(position, windowDurationsMs[windowIndex]));
        if (!timeline.isEmpty()) {
            for (EventListener listener : listeners) {
                listener.onPositionDiscontinuity();
            }
        }
        if (playbackState == STATE_ENDED) {
            update(STATE_READY, playWhenReady);
        }
        scheduleWindowEnd();
    }

    @Override
    public void stop() {
        preparations++;
        setLoading(false);
        update(STATE_IDLE, playWhenReady);
    }

    @Override
    public void release() {
        preparations++;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        synchronized (this) {
            positionMs = getCurrentPosition();
            playbackState = STATE_IDLE;
        }
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public synchronized long getDuration() {
        return timeline.isEmpty() ? C.TIME_UNSET : windowDurationsMs[windowIndex];
    }

    @Override
    public synchronized long getCurrentPosition() {
        long position = positionMs + (isPlaying() ? SystemClock.elapsedRealtime() - clockMs : 0);
        return timeline.isEmpty() ? position : Math.min(position, windowDurationsMs[windowIndex]);
    }

    /** The stand-in has the whole window once the media is opened. */
    @Override
    public long getBufferedPosition() {
        return timeline.isEmpty() ? getCurrentPosition() : getDuration();
    }
}

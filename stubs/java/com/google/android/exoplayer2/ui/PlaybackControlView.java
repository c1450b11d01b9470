// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

import java.util.Locale;

/**
 * The playback controls. They are the app's layout named {@code exo_playback_control_view} (the name
 * an app overrides to give its own controls), wired by the library's view ids, each optional:
 * {@code exo_play} and {@code exo_pause} (one shown at a time), {@code exo_progress} (a TimeBar view,
 * fed with the position, buffered position and duration; a scrub seeks), {@code exo_position} and
 * {@code exo_duration} (TextViews). Once shown, the controls hide after the show timeout, unless it is 0.
 */
public class PlaybackControlView extends FrameLayout {

    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

    private final View playButton;
    private final View pauseButton;
    private final TimeBar timeBar;
    private final TextView positionView;
    private final TextView durationView;
    private final ComponentListener componentListener = new ComponentListener();
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private Player player;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    private boolean scrubbing;

    /**
     * The attrs go only to the base view, so attributes the library's view reads, such as
     * show_timeout, are ignored here and the timeout can only be set in code.
     */
    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is looked up only in the app's own package, so without one getIdentifier
        // gives 0 and inflating throws, whereas the library ships a default layout.
        LayoutInflater.from(context).inflate(appResource("exo_playback_control_view", "layout"), this);
        playButton = findViewById(appResource("exo_play", "id"));
        pauseButton = findViewById(appResource("exo_pause", "id"));
        View progress = findViewById(appResource("exo_progress", "id"));
        timeBar = (TimeBar) progress;
        positionView = (TextView) findViewById(appResource("exo_position", "id"));
        durationView = (TextView) findViewById(appResource("exo_duration", "id"));
        if (playButton != null) {
            playButton.setOnClickListener(componentListener);
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(componentListener);
        }
        if (timeBar != null) {
            timeBar.setListener(componentListener);
        }
    }

    /** The app's resource of that name, or 0 when it has none. */
    private int appResource(String name, String type) {
        return getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        updateAll();
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        if (isVisible()) {
            hideAfterTimeout();
        }
    }

    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            updateAll();
        }
        hideAfterTimeout();
    }

    public void hide() {
        if (isVisible()) {
            setVisibility(GONE);
            removeCallbacks(updateProgressAction);
            removeCallbacks(hideAction);
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    private void updateAll() {
        updatePlayPauseButton();
        updateProgress();
    }

    private void updatePlayPauseButton() {
        if (!isVisible()) {
            return;
        }
        boolean playing = player != null && player.getPlayWhenReady();
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }

    private void updateProgress() {
        if (!isVisible()) {
            return;
        }
        long position = 0;
        long bufferedPosition = 0;
        long duration = 0;
        if (player != null && !player.getCurrentTimeline().isEmpty()) {
            position = player.getCurrentPosition();
            bufferedPosition = player.getBufferedPosition();
            duration = player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
        }
        if (durationView != null) {
            durationView.setText(formatTime(duration));
        }
        if (positionView != null && !scrubbing) {
            positionView.setText(formatTime(position));
        }
        if (timeBar != null) {
            timeBar.setPosition(position);
            timeBar.setBufferedPosition(bufferedPosition);
            timeBar.setDuration(duration);
        }
        // The library's view also skips this loop while detached from its window and cancels it on
        // detach, but this one checks only visibility.
        removeCallbacks(updateProgressAction);
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs = 1000;
            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            }
            postDelayed(updateProgressAction, delayMs);
        }
    }

    private static String formatTime(long timeMs) {
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private final class ComponentListener implements Player.EventListener, TimeBar.OnScrubListener, OnClickListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayPauseButton();
            updateProgress();
        }

        @Override
        public void onPositionDiscontinuity() {
            updateProgress();
        }

        @Override
        public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest) {
            updateProgress();
        }

        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            removeCallbacks(hideAction);
            scrubbing = true;
        }

        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
            if (positionView != null) {
                positionView.setText(formatTime(position));
            }
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            scrubbing = false;
            if (!canceled && player != null) {
                player.seekTo(position);
            }
            hideAfterTimeout();
        }

        @Override
        public void onClick(View view) {
            if (player != null) {
                if (view == playButton) {
                    player.setPlayWhenReady(true);
                } else if (view == pauseButton) {
                    player.setPlayWhenReady(false);
                }
            }
            hideAfterTimeout();
        }
    }
}

// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a queue of up to maxQueueSize windows of the player's timeline around the current one,
 * each described by {@link #getMediaDescription(int)}; a queue item's id is its window index.
 */
public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {

    private final MediaSessionCompat mediaSession;
    private final int maxQueueSize;
    private long activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;

    public TimelineQueueNavigator(MediaSessionCompat mediaSession, int maxQueueSize) {
        this.mediaSession = mediaSession;
        this.maxQueueSize = maxQueueSize;
    }

    public abstract MediaDescriptionCompat getMediaDescription(int windowIndex);

    @Override
    public void onTimelineChanged(Player player) {
        publishFloatingQueueWindow(player);
    }

    @Override
    public void onCurrentWindowIndexChanged(Player player) {
        publishFloatingQueueWindow(player);
    }

    /**
     * The library's navigator also offers and carries out skip to next, skip to previous and skip
     * to queue item, but this one has no such methods, so its queue can be shown but not
     * navigated.
     */
    @Override
    public long getActiveQueueItemId(Player player) {
        return activeQueueItemId;
    }

    private void publishFloatingQueueWindow(Player player) {
        int windowCount = player.getCurrentTimeline().getWindowCount();
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        if (windowCount == 0) {
            activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;
        } else {
            int currentWindowIndex = player.getCurrentWindowIndex();
            int queueSize = Math.min(maxQueueSize, windowCount);
            int startIndex = Util.constrainValue(currentWindowIndex - (queueSize - 1) / 2, 0, windowCount - queueSize);
            for (int i = startIndex; i < startIndex + queueSize; i++) {
                queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(i), i));
            }
            activeQueueItemId = currentWindowIndex;
        }
        mediaSession.setQueue(queue);
    }
}

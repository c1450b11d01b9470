package com.alnolin.legotv.mobile.feature.friends;

import com.alnolin.legotv.mobile.storage.friends.FriendRepository;
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.sdk.analytics.Analytics;

/**
 * Each setter writes one field of FriendsListActivity and must run before the activity uses that
 * field. injectProfileStore puts a PlaylistApi into sharingRepository.
 */
public final class FriendsListActivityInjector {
    public static void injectVideoStorage(FriendsListActivity activity, VideoRepository videoStorage) {
        activity.videoRepository = videoStorage;
    }

    public static void injectFriendStore(FriendsListActivity activity, FriendRepository friendsStorage) {
        activity.friendsRepository = friendsStorage;
    }

    public static void injectProfileStore(FriendsListActivity activity, PlaylistApi profileStorage) {
        activity.sharingRepository = profileStorage;
    }

    public static void injectSdk(FriendsListActivity activity, Analytics analytics) {
        activity.legoTracking = analytics;
    }
}

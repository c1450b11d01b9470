/*
 * Stateless conversion from a stored recommendation to a VideoItem. It copies all nine fields in
 * order and passes fixed values for the last four VideoItem arguments. One shared INSTANCE is
 * enough because it holds no state.
 */
package com.alnolin.legotv.mobile.storage.recommendation;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.mobile.storage.video.VideoItem;

final class RecommendationItemToVideoMapper implements Function<RecommendationItem, VideoItem> {
    public static final RecommendationItemToVideoMapper INSTANCE = new RecommendationItemToVideoMapper();

    RecommendationItemToVideoMapper() {
    }

    @Override
    public final VideoItem apply(RecommendationItem recommendationItem) {
        Intrinsics.checkParameterIsNotNull(recommendationItem, "it");
        // The trailing arguments are always false, 0, false and null, whatever the input item
        // holds.
        return new VideoItem(recommendationItem.getInvariantId(), recommendationItem.getTitle(), recommendationItem.getDescription(), recommendationItem.getImage(), recommendationItem.getLanguage(), recommendationItem.getLength(), recommendationItem.getAvailability(), recommendationItem.getSource(), recommendationItem.getDownloadSource(), false, 0, false, null);
    }
}

/*
 * Read contract that fetches one stored recommendation by its id, asynchronously.
 */
package com.alnolin.legotv.mobile.storage.recommendation;

import io.reactivex.Single;

import java.util.UUID;

public interface RecommendationItemDao {

    Single<RecommendationItem> getVideo(UUID videoId);


}

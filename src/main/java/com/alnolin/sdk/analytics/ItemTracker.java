package com.alnolin.sdk.analytics;

import com.alnolin.sdk.video.VideoEventReporter;

import java.util.HashMap;
import java.util.UUID;

/**
 * Builds item hits and forwards them to Analytics.trackAction.
 */
public class ItemTracker implements TrackerProvider {

    private final Analytics config;
    private VideoEventReporter tracker;


    public ItemTracker(Analytics config) {
        this.config = config;

    }

    @Override
    public VideoEventReporter getTracker() {
        // Created once on first call and reused afterwards.
        if (tracker == null) {
            tracker = new VideoEventReporter(this);
        }
        return tracker;
    }


    /**
     * Tracks an content piece.
     *
     * @param supplierItemId A GUID consisting of 32 lowercase hexadecimal digits displayed in five groups separated by hyphens
     *                       E.g. 12345678-1234-1234-1234-123456789abc
     * @param itemType       Video, Blog, Game etc
     * @param itemName       Name of item
     * @param itemTheme      E.g. City, Star Wars
     * @param itemAction     Start, Stop, Completed
     * @param eventNumber      Event identification
     * @param recommendationListTitle      The label for the recommendation that appears on
     *                                     the previous screen, e.g. “Recommended Videos”, “Related Books”
     * @param recommendationSubTitle            The specific title of the content, e.g.
     *                                     “Top 10 Monster Melee Facepalms” that was selected from the previous screen
     */
    public void trackItem(UUID supplierItemId, String itemType, String itemName, String itemTheme,
                          String itemAction, int eventNumber,
        String recommendationListTitle, String recommendationSubTitle) {

        HashMap<String, Object> params = new HashMap<>();

        // supplierItemId must not be null, or toString throws NullPointerException.
        String itemId = supplierItemId.toString().toLowerCase().replaceAll("\\{", "").replaceAll("\\}", "");

        params.put("item.name", KeyNormalizer.normalize(itemName));
        params.put("item.type", KeyNormalizer.normalize(itemType));
        params.put("item.theme", KeyNormalizer.normalize(itemTheme));
        params.put("item.action", KeyNormalizer.normalize(itemAction));
        // normalize keeps hex digits and hyphens, so a GUID like
        // 12345678-1234-1234-1234-123456789abc passes through unchanged.
        params.put("item.guid", KeyNormalizer.normalize(itemId));
        // The value is empty unless both titles are non-blank.
        params.put("item.recommendationid", buildRecommendationId(recommendationListTitle, recommendationSubTitle));
        // Zero or negative adds no events key. Example: 3 gives "event3".
        if (eventNumber > 0) {
            params.put("&&events", "event" + eventNumber);
        }
        // The action name uses the raw itemType and itemAction; trackAction lowercases it, e.g.
        // "Video:Start" becomes "video:start".
        config.trackAction(itemType + ":" + itemAction, params);
    }

    /**
     * Only the list title is normalized. Example: "Recommended Videos" and "Top 10" give
     * "recommended_videos:Top 10".
     */
    private String buildRecommendationId(String recommendationListTitle, String recommendationSubTitle) {
        if (recommendationListTitle == null || recommendationListTitle.trim().length() == 0
                || recommendationSubTitle == null || recommendationSubTitle.trim().length() == 0)
            return "";
        return String.format("%1$s:%2$s", KeyNormalizer.normalize(recommendationListTitle), recommendationSubTitle);
    }
}

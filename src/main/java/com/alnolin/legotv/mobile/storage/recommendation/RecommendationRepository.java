/*
 * Turns API video lists into RecommendationItems and reads stored recommendations back as
 * VideoItems. toRecommendationItems drops non-playable videos, then builds one item per remaining
 * video, picking its stream and download URLs from its sources. The mapper field wraps that
 * conversion as an RxJava Function. loadVideoItem reads only from the DAO and converts the result
 * with RecommendationItemToVideoMapper.
 */
package com.alnolin.legotv.mobile.storage.recommendation;

import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.mobile.video.Source;
import com.alnolin.legotv.mobile.video.Video;
import com.alnolin.legotv.mobile.video.VideoApi;
import com.alnolin.legotv.mobile.storage.shared.Availability;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.sdk.core.config.Configuration2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class RecommendationRepository {
    private final Configuration2 config;
    private final RecommendationItemDao dao;
    /**
     * Wraps toRecommendationItems so it can be passed to map on a stream of Video lists; a null
     * list is rejected.
     */
    private final Function<List<Video>, List<RecommendationItem>> mapper;
    private final VideoApi service;

    public RecommendationRepository(RecommendationItemDao recommendationItemDao, VideoApi videoApi, Configuration2 config) {
        Intrinsics.checkParameterIsNotNull(recommendationItemDao, "dao");
        Intrinsics.checkParameterIsNotNull(videoApi, "service");
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.dao = recommendationItemDao;
        this.service = videoApi;
        this.config = config;
        this.mapper = new Function<List<Video>, List<RecommendationItem>>() {
            @Override
            public final List<RecommendationItem> apply(List<Video> list) {
                Intrinsics.checkParameterIsNotNull(list, "responseItem");
                return toRecommendationItems(list);
            }
        };
    }

    /**
     * Runs two passes: first it keeps playable videos in their original order, then it maps each
     * kept video to one item.
     */
    private final List<RecommendationItem> toRecommendationItems(List<Video> list) {
        Iterable<Video> iterable = list;
        List<Video> validVideos = new ArrayList<>();
        for (Video video : iterable) {
            if (video.isPlayable()) {
                validVideos.add(video);
            }
        }
        // collectionSizeOrDefault returns the list's own size because it is a Collection; 10
        // applies only to other iterables. For example, 3 playable videos out of 5 give a capacity
        // of 3.
        List<RecommendationItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(validVideos, 10));
        for (Video video : validVideos) {
            UUID id = video.getId();
            String title = video.getTitle();
            // A missing title, description or availability date throws NullPointerException, which
            // aborts the whole list rather than skipping that one video.
            if (title == null) {
                Intrinsics.throwNpe();
            }
            String description = video.getDescription();
            if (description == null) {
                Intrinsics.throwNpe();
            }
            // Uri.parse does not validate its input, so a malformed cover URL still produces a
            // Uri.
            Uri coverImage = Uri.parse(video.getCoverImage());
            Intrinsics.checkExpressionValueIsNotNull(coverImage, "Uri.parse(it.coverImageUrl)");
            String language = video.getLanguage();
            int length = video.getLength();
            Date availableFrom = video.getAvailability().getStartDate();
            if (availableFrom == null) {
                Intrinsics.throwNpe();
            }
            Date availableTo = video.getAvailability().getEndDate();
            if (availableTo == null) {
                Intrinsics.throwNpe();
            }
            Availability availability = new Availability(availableFrom, availableTo);
            List<Source> sources = video.getSources();
            String downloadUrl = null;
            String url;
            // url ends up null when the video has no sources or none of them is m3u8, and that
            // null is passed to Uri.parse.
            if (sources != null) {
                // First source in a playable format
                Source validSource = null;
                for (Source source : sources) {
                    if (source.isM3u8()) {
                        validSource = source;
                        break;
                    }
                }
                if (validSource != null) {
                    url = validSource.getUrl();
                } else {
                    url = null;
                }
            } else {
                url = null;
            }
            Uri sourceUri = Uri.parse(url);
            Intrinsics.checkExpressionValueIsNotNull(sourceUri, "Uri.parse(it.sources?.fi…t.isValidFormat() }?.url)");
            // This second scan is independent of the first. With sources [mp4Medium A, m3u8 B], B
            // becomes the stream source and A the download source.
            List<Source> downloadSources = video.getSources();
            if (downloadSources != null) {
                // First source in a downloadable format
                Source downloadSource = null;
                for (Source source : downloadSources) {
                    if (source.isMp4Medium()) {
                        downloadSource = source;
                        break;
                    }
                }
                if (downloadSource != null) {
                    downloadUrl = downloadSource.getUrl();
                }
            }
            Uri downloadUri = Uri.parse(downloadUrl);
            Intrinsics.checkExpressionValueIsNotNull(downloadUri, "Uri.parse(it.sources?.fi…sDownloadFormat() }?.url)");
            items.add(new RecommendationItem(id, title, description, coverImage, language, length, availability, sourceUri, downloadUri));
        }
        return items;
    }

    public final Single<VideoItem> loadVideoItem(UUID videoId) {
        Intrinsics.checkParameterIsNotNull(videoId, "videoId");
        // Reads from the local DAO only, with no network call. A missing row reaches the caller as
        // the DAO's EmptyResultSetException error.
        Single<VideoItem> videoItem = this.dao.getVideo(videoId).map(RecommendationItemToVideoMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(videoItem, "dao.getVideo(videoId).ma\u2026downloadSource)\n        }");
        return videoItem;
    }
}

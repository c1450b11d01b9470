/*
 * Serves video item lists for playlists, themes and related sets by pairing a local VideoStorage
 * query with a remote VideoApi call, then passing both to NetworkBoundResource with a mapper and a
 * save callback. Remote Video objects become VideoItem values through toVideoItems, which both
 * mappers and both paging methods share. For playlist and theme lists, the remote call also
 * records a next-batch string per id in playlistIds or themeIds. refreshPlaylist and refreshTheme
 * read that string to fetch and store the next page, so they do nothing until the matching get
 * method's remote call has emitted.
 */
package com.alnolin.legotv.mobile.storage.video;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.video.Source;
import com.alnolin.legotv.mobile.video.Video;
import com.alnolin.legotv.mobile.video.VideoApi;
import com.alnolin.legotv.mobile.video.VideoResponse;
import com.alnolin.legotv.mobile.video.VideoTag;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.storage.shared.Availability;
import com.alnolin.legotv.mobile.util.NetworkBoundResource;
import com.alnolin.sdk.core.config.Configuration2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class VideoRepository {

    private final VideoStorage videoDao;

    /**
     * Assigned after construction by VideoRepositoryInjector, not by the constructor.
     */
    public VideoTag source;

    private final VideoApi videoService;
    private final Context context;
    private final Configuration2 config;
    /**
     * Maps each playlist id to the next-batch string from its latest response. Stream threads
     * write it and callers read it, hence the synchronized wrapper, while LinkedHashMap keeps
     * insertion order.
     */
    private final Map<UUID, String> playlistIds = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Same role as playlistIds, for theme ids.
     */
    private final Map<UUID, String> themeIds = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * One flag covers all playlist ids. It is set before a page request starts and cleared on
     * success or error, so while one request is in flight, refreshPlaylist for any id returns true
     * without sending another.
     */
    private volatile boolean playlistLoading;
    /**
     * Same guard as playlistLoading, for theme pages.
     */
    private volatile boolean themeLoading;

    public VideoRepository(VideoStorage dao, VideoApi service, Context context, Configuration2 config) {
        this.videoDao = dao;
        this.videoService = service;
        this.context = context;
        this.config = config;
    }

    /**
     * Used where the remote returns a paged VideoResponse; only its items are converted.
     */
    private final io.reactivex.functions.Function<VideoResponse, List<VideoItem>> playlistMapper = new io.reactivex.functions.Function<VideoResponse, List<VideoItem>>() {
        @Override
        public List<VideoItem> apply(VideoResponse responseItem) {
            return VideoRepository.this.toVideoItems(responseItem.getItems());
        }
    };

    /**
     * Used where the remote returns a plain List<Video> rather than a VideoResponse.
     */
    private final io.reactivex.functions.Function<List<Video>, List<VideoItem>> themeMapper = new io.reactivex.functions.Function<List<Video>, List<VideoItem>>() {
        @Override
        public List<VideoItem> apply(List<Video> responseItem) {
            return VideoRepository.this.toVideoItems(responseItem);
        }
    };

    /**
     * Converts only playable videos and keeps their input order; an empty list gives an empty
     * result. Sources are scanned twice: the first M3u8 URL becomes the streaming URI and the
     * first Mp4Medium URL the download URI. For sources [Mp4Medium A, M3u8 B, Mp4Medium C],
     * streaming is B and download is A.
     */
    private List<VideoItem> toVideoItems(List<Video> listOfVideos) {
        List<VideoItem> videos = new ArrayList<>();
        for (Video v : listOfVideos) {
            if (!v.isPlayable()) {
                continue;
            }
            UUID invariantId = v.getId();
            // A null title or description becomes an empty string; the other fields pass through
            // as given.
            String title = v.getTitle() != null ? v.getTitle() : "";
            String description = v.getDescription() != null ? v.getDescription() : "";
            Uri coverImageUri = Uri.parse(v.getCoverImage());

            String language = v.getLanguage();
            int length = v.getLength();
            Date startDate = v.getAvailability().getStartDate();
            Date endDate = v.getAvailability().getEndDate();

            Availability availability = new Availability(startDate, endDate);

            List<Source> sources = v.getSources();
            String firstValidFormat = null;

            if (sources != null) {
                for (Source s : sources) {
                    if (s.isM3u8()) {
                        firstValidFormat = s.getUrl();
                        break;
                    }
                }
            }
            Uri streamingUri = Uri.parse(firstValidFormat);

            String firstDownloadFormat = null;
            if (v.getSources() != null) {
                for (Source source : v.getSources()) {
                    if (source.isMp4Medium()) {
                        firstDownloadFormat = source.getUrl();
                        break;
                    }
                }
            }
            Uri downloadUri = Uri.parse(firstDownloadFormat);
            // Every item built here gets the same fixed values for the arguments after
            // downloadUri.
            VideoItem video = new VideoItem(invariantId, title, description,
                    coverImageUri, language, length, availability, streamingUri,
                    downloadUri, false, 0, false, null);
            videos.add(video);
        }
        return videos;
    }

    /**
     * Reads the current time once, when this method runs, and passes it with the market identifier
     * to the storage query.
     */
    public Observable<VideoItem> getVideo(UUID videoId) {
        return videoDao.getVideoByPlaylist(videoId, config.getMarket().getIdentifier(), Calendar.getInstance().getTime());
    }

    /**
     * Unlike getVideo, passes no market identifier, only the id and the current time.
     */
    public Observable<VideoItem> getVideoAtTime(UUID videoId) {
        return videoDao.getVideoByInvariantId(videoId, Calendar.getInstance().getTime());
    }

    /**
     * Pairs the stored playlist list with the first remote page. The date given to the local query
     * is captured at call time and does not advance afterwards.
     */
    public io.reactivex.Flowable<Resource<List<VideoItem>>> getPlaylistVideos(final UUID playlistId) {
        io.reactivex.Flowable<List<VideoItem>> local = videoDao.getPlaylistVideos(playlistId, config.getMarket().getIdentifier(), Calendar.getInstance().getTime());
        // 12 marks the paging parameters as defaulted
        Observable<VideoResponse> remote = VideoApi.DefaultImpls.getPlaylistVideos(videoService, config.getMarket().getIdentifier(), playlistId, 0, 0, 12, null)
                .doOnNext(videoResponse -> {
                    // Records the next-batch string as each response passes, before mapping and
                    // saving. refreshPlaylist can page only after this has stored a non-empty
                    // value.
                    playlistIds.put(playlistId, videoResponse.getNextBatch());
                });

        Function1<List<VideoItem>, Unit> saveCallback = new Function1<List<VideoItem>, Unit>() {
            @Override
            public Unit invoke(List<VideoItem> it) {
                // Saves the mapped first page under this playlist id.
                videoDao.insertPlaylist(it, playlistId, null, context);
                return Unit.INSTANCE;
            }
        };

        return NetworkBoundResource.create(local, remote, playlistMapper, saveCallback);
    }

    /**
     * Returns false when no non-empty next-batch string is stored for the id. Otherwise it returns
     * true, whether it starts a request or one is already running. Each response's own next-batch
     * string replaces the stored one before its items are saved, so a null or empty value ends
     * paging for that id.
     */
    public boolean refreshPlaylist(final UUID playlistId) {
        if (!hasPlaylistId(playlistId)) {
            return false;
        }
        if (playlistLoading) {
            return true;
        }
        // Read again after hasPlaylistId; a null here skips the request but the method still
        // returns true.
        String nextBatch = playlistIds.get(playlistId);
        if (nextBatch != null) {
            playlistLoading = true;
            // Drops the first character of the stored string before using it as the URL, so a
            // 5-character value is sent as its last 4 characters. The request runs on the
            // application's background executor, and results are handled on the io scheduler.
            videoService.getVideosByUrl(kotlin.text.StringsKt.drop(nextBatch, 1))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.from(LEGOTVApplication.getBackgroundExecutor()))
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new io.reactivex.functions.Function<VideoResponse, List<VideoItem>>() {
                        @Override
                        public List<VideoItem> apply(VideoResponse responseItem) {
                            playlistIds.put(playlistId, responseItem.getNextBatch());
                            return toVideoItems(responseItem.getItems());
                        }
                    }).subscribe(new io.reactivex.functions.Consumer<List<VideoItem>>() {
                @Override
                public void accept(List<VideoItem> it) {
                    videoDao.insertPlaylist(it, playlistId, null, context);
                    // Cleared only after insertPlaylist returns, so the flag covers the save as
                    // well as the request.
                    playlistLoading = false;
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // Also cleared on error, so a failure does not block later refreshes. If the
                    // request itself fails, the map step never ran and the stored string is
                    // unchanged, so the same page can be asked for again.
                    playlistLoading = false;
                }
            });
        }
        return true;
    }

    /**
     * True only when a non-empty next-batch string is stored for the id, that is, when another
     * page can be requested.
     */
    public boolean hasPlaylistId(UUID playlistId) {
        String url = playlistIds.get(playlistId);
        return !(url == null || url.length() == 0);
    }

    /**
     * The remote returns a plain list with no next-batch string, so refreshPlaylist does not page
     * these results. themeMapper is used because of that list type.
     */
    public io.reactivex.Flowable<Resource<List<VideoItem>>> loadPlaylistVideos(final UUID playlistId) {
        io.reactivex.Flowable<List<VideoItem>> local = videoDao.getOtherPlaylistVideos(playlistId, config.getMarket().getIdentifier(), Calendar.getInstance().getTime());
        Observable<List<Video>> remote = videoService.getPromotionVideos(config.getMarket().getIdentifier(), playlistId);
        Function1<List<VideoItem>, Unit> saveCallback = new Function1<List<VideoItem>, Unit>() {
            @Override
            public Unit invoke(List<VideoItem> it) {
                videoDao.insertOtherPlaylistVideos(it, playlistId, null);
                return Unit.INSTANCE;
            }
        };

        return NetworkBoundResource.create(local, remote, themeMapper, saveCallback);
    }

    /**
     * Theme counterpart of getPlaylistVideos. It records the next-batch string in themeIds for
     * refreshTheme and uses playlistMapper because the remote returns a VideoResponse.
     */
    public io.reactivex.Flowable<Resource<List<VideoItem>>> getThemeVideos(final UUID themeId) {
        io.reactivex.Flowable<List<VideoItem>> local = videoDao.getThemeVideos(themeId, config.getMarket().getIdentifier(), Calendar.getInstance().getTime());
        // 12 marks the paging parameters as defaulted
        Observable<VideoResponse> remote = VideoApi.DefaultImpls.getThemeVideos(videoService, config.getMarket().getIdentifier(), themeId, 0, 0, 12, null)
                .doOnNext(videoResponse -> {
                    themeIds.put(themeId, videoResponse.getNextBatch());
                });

        Function1<List<VideoItem>, Unit> saveCallback = new Function1<List<VideoItem>, Unit>() {
            @Override
            public Unit invoke(List<VideoItem> it) {
                videoDao.insertThemeVideos(it, themeId, null);
                return Unit.INSTANCE;
            }
        };

        return NetworkBoundResource.create(local, remote, playlistMapper, saveCallback);

    }

    /**
     * Same flow as refreshPlaylist, using themeIds, themeLoading and insertThemeVideos. It returns
     * false only when no non-empty next-batch string is stored for the id.
     */
    public boolean refreshTheme(final UUID themeId) {
        if (!hasThemeId(themeId)) {
            return false;
        }
        if (themeLoading) {
            return true;
        }
        String nextBatch = themeIds.get(themeId);
        if (nextBatch != null) {
            themeLoading = true;
            videoService.getVideosByUrl(kotlin.text.StringsKt.drop(nextBatch, 1))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.from(LEGOTVApplication.getBackgroundExecutor()))
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new io.reactivex.functions.Function<VideoResponse, List<VideoItem>>() {
                        @Override
                        public List<VideoItem> apply(VideoResponse responseItem) {
                            themeIds.put(themeId, responseItem.getNextBatch());
                            return toVideoItems(responseItem.getItems());
                        }
                    }).subscribe(new io.reactivex.functions.Consumer<List<VideoItem>>() {
                @Override
                public void accept(List<VideoItem> it) {
                    videoDao.insertThemeVideos(it, themeId, null);
                    themeLoading = false;
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    themeLoading = false;
                }
            });
        }
        return true;
    }

    /**
     * Private, unlike hasPlaylistId; refreshTheme is its only caller here.
     */
    private boolean hasThemeId(UUID themeId) {
        String url = themeIds.get(themeId);
        return !(url == null || url.length() == 0);
    }

    /**
     * Pairs the stored recommended videos for the playlist with the remote recommendations; no
     * next-batch string is recorded, so these are not paged.
     */
    public io.reactivex.Flowable<Resource<List<VideoItem>>> fetchPlaylistVideos(final UUID playlistId) {
        io.reactivex.Flowable<List<VideoItem>> local = videoDao.getRecommendedVideos(playlistId, config.getMarket().getIdentifier(), Calendar.getInstance().getTime());
        Observable<List<Video>> remote = videoService.getPlaylistRecommendations(config.getMarket().getIdentifier(), playlistId);

        Function1<List<VideoItem>, Unit> saveCallback = new Function1<List<VideoItem>, Unit>() {
            @Override
            public Unit invoke(List<VideoItem> it) {
                videoDao.insertRecommendedPlaylistVideos(it, playlistId, null, context);
                return Unit.INSTANCE;
            }
        };

        return NetworkBoundResource.create(local, remote, themeMapper, saveCallback);
    }

    /**
     * Theme version of fetchPlaylistVideos; it saves through insertOtherThemeVideos with the
     * context.
     */
    public io.reactivex.Flowable<Resource<List<VideoItem>>> fetchThemeVideos(final UUID themeId) {
        io.reactivex.Flowable<List<VideoItem>> local = videoDao.getOtherThemeVideos(themeId, config.getMarket().getIdentifier(), Calendar.getInstance().getTime());
        Observable<List<Video>> remote = videoService.getThemeRecommendations(config.getMarket().getIdentifier(), themeId);

        Function1<List<VideoItem>, Unit> saveCallback = new Function1<List<VideoItem>, Unit>() {
            @Override
            public Unit invoke(List<VideoItem> it) {
                videoDao.insertOtherThemeVideos(it, themeId, null, context);
                return Unit.INSTANCE;
            }
        };

        return NetworkBoundResource.create(local, remote, themeMapper, saveCallback);
    }
}

package com.alnolin.legotv.mobile.feature.home;

import android.util.Log;

import com.alnolin.legotv.mobile.storage.video.VideoItem;

import io.reactivex.functions.Consumer;

import java.util.List;

final class VideoListLogger<T> implements Consumer {
    public static final VideoListLogger INSTANCE = new VideoListLogger();

    VideoListLogger() {
    }

    @Override
    public void accept(Object o) {
        // Casts the Object to List, so an emission of any other type throws ClassCastException.
        logVideoCount((List) o);
    }

    public final void logVideoCount(List<VideoItem> list) {
        // A list of 4 items gives "got back 4 from the database"; a null list throws on size().
        StringBuilder sb = new StringBuilder();
        sb.append("got back ");
        sb.append(list.size());
        sb.append(" from the database");
        Log.d("LEGOID", sb.toString());
    }
}

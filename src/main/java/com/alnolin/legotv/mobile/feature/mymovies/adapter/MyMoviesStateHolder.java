package com.alnolin.legotv.mobile.feature.mymovies.adapter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alnolin.legotv.mobile.model.ResizeableUri;

/**
 * Hold the observable fields, where "title" is the title of a movie
 * and movie is the URI of a movie to be displayed.
 */
public final class MyMoviesStateHolder {
    /**
     * Both fields start non-null, so bound views have a value before any movie is set: an empty
     * title and a ResizeableUri built from null arguments.
     */
    private final ObservableField<String> title = new ObservableField<>("");
    private final ObservableField<ResizeableUri> movie =
            new ObservableField<>(new ResizeableUri(null, null, 3, null));
    private final ObservableBoolean loading = new ObservableBoolean(false);

    public final ObservableField<String> getTitle() {
        return title;
    }

    public final ObservableField<ResizeableUri> getMovie() {
        return movie;
    }
}

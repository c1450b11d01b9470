package com.alnolin.legotv.mobile.feature.mymovies.adapter2;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alnolin.legotv.mobile.model.ResizeableUri;

/**
 * Hold the observable fields, where "title" is the title of a movie
 * and movie is the URI of a movie to be displayed.
 */
public final class MyMoviesUiState {
    /**
     * Starting values match MyMoviesStateHolder: an empty title, a ResizeableUri built from null
     * arguments, every flag false and a page count of 0.
     */
    private final ObservableField<String> title = new ObservableField<>("");
    private final ObservableField<ResizeableUri> movie =
            new ObservableField<>(new ResizeableUri(null, null, 3, null));
    private final ObservableBoolean loadingFlag = new ObservableBoolean(false);
    private final ObservableBoolean refreshing = new ObservableBoolean(false);
    private final ObservableBoolean emptyFlag = new ObservableBoolean(false);
    private final ObservableBoolean errorFlag = new ObservableBoolean(false);
    private final ObservableInt pageCount = new ObservableInt(0);

    public final ObservableField<String> getTitle() {
        return title;
    }

    public final ObservableField<ResizeableUri> getMovie() {
        return movie;
    }

    /**
     * These getters return the live observables. Setting a value on one updates every view bound
     * to it.
     */
    public final ObservableBoolean getRefreshing() {
        return refreshing;
    }

    public final ObservableBoolean getEmpty() {
        return emptyFlag;
    }

    public final ObservableInt getPageCount() {
        return pageCount;
    }
}

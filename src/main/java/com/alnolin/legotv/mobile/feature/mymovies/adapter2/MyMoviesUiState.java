package com.alnolin.legotv.mobile.feature.mymovies.adapter2;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alnolin.legotv.mobile.model.ResizeableUri;

/**
 * Hold the observable fields, where "title" is the title of a movie
 * and image is the URI of the movie's image to be displayed.
 */
public final class MyMoviesUiState {
    /**
     * Starting values match MyMoviesStateHolder: an empty title, a ResizeableUri built from null
     * arguments, every flag false and a download progress of 0.
     */
    private final ObservableField<String> title = new ObservableField<>("");
    private final ObservableField<ResizeableUri> image =
            new ObservableField<>(new ResizeableUri(null, null, 3, null));
    private final ObservableBoolean loadingFlag = new ObservableBoolean(false);
    private final ObservableBoolean downloading = new ObservableBoolean(false);
    private final ObservableBoolean downloaded = new ObservableBoolean(false);
    private final ObservableBoolean errorFlag = new ObservableBoolean(false);
    private final ObservableInt downloadProgress = new ObservableInt(0);

    public final ObservableField<String> getTitle() {
        return title;
    }

    public final ObservableField<ResizeableUri> getImage() {
        return image;
    }

    /**
     * These getters return the live observables. Setting a value on one updates every view bound
     * to it.
     */
    public final ObservableBoolean getDownloading() {
        return downloading;
    }

    public final ObservableBoolean getDownloaded() {
        return downloaded;
    }

    public final ObservableInt getDownloadProgress() {
        return downloadProgress;
    }
}

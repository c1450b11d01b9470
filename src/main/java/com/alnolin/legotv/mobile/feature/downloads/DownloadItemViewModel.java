/*
 * Holds the bindable title and image for one downloaded-video row. DownloadsAdapter.bindItem fills
 * both, and the image starts as an empty ResizeableUri rather than null.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import androidx.databinding.ObservableField;

import com.alnolin.legotv.mobile.model.ResizeableUri;

public final class DownloadItemViewModel {
    private final ObservableField<String> title = new ObservableField<>();

    private final ObservableField<ResizeableUri> image = new ObservableField<>(new ResizeableUri());

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final ObservableField<ResizeableUri> getImage() {
        return this.image;
    }
}

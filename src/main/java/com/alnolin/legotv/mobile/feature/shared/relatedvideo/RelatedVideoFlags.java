/*
 * Holds two observable flags, downloading and favorite, both starting false. Only getters are
 * exposed, so changes go through ObservableBoolean.set on the returned objects.
 */
package com.alnolin.legotv.mobile.feature.shared.relatedvideo;

import androidx.databinding.ObservableBoolean;

public final class RelatedVideoFlags {
    private final ObservableBoolean downloading = new ObservableBoolean(false);
    private ObservableBoolean favorite = new ObservableBoolean(false);

    public final ObservableBoolean getDownloading() {
        return this.downloading;
    }

    public final ObservableBoolean getFavorite() {
        return this.favorite;
    }
}

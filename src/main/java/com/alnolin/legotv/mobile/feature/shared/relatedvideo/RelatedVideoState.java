/*
 * Groups the observable state of a related-videos section with the RelatedVideoAdapter that
 * supplies its rows, so a binding layout can reach both through one object.
 */
package com.alnolin.legotv.mobile.feature.shared.relatedvideo;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public final class RelatedVideoState {
    private final ObservableBoolean loading;
    private final ObservableBoolean selected;
    private ObservableBoolean visible;
    private final ObservableField<String> title;
    private final RelatedVideoAdapter adapter;

    public final RelatedVideoAdapter getAdapter() {
        return this.adapter;
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final ObservableBoolean getSelected() {
        return this.selected;
    }

    public final ObservableBoolean getVisible() {
        return this.visible;
    }

    /**
     * The caller supplies the adapter. title starts as an empty string, and loading, selected and
     * visible all start false. Each observable is created once here, and the getters return those
     * same objects, so bindings stay attached for the life of this object.
     */
    public RelatedVideoState(RelatedVideoAdapter relatedVideoItemAdapter) {
        super();
        this.adapter = relatedVideoItemAdapter;
        this.title = new ObservableField<>("");
        this.loading = new ObservableBoolean(false);
        this.selected = new ObservableBoolean(false);
        this.visible = new ObservableBoolean(false);
    }
}

/*
 * Observable state for a video list screen, exposed to data binding: search query, a product image
 * URI, several status flags, a position and selection and enabled flags. Each getter returns the
 * same observable object every time, so views bound to it update when any code sets its value.
 */
package com.alnolin.legotv.mobile.feature.shared.videolist;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alnolin.legotv.mobile.model.ResizeableUri;

public final class ScreenState {
    /**
     * Starts as an empty string rather than null.
     */
    private final ObservableField<String> query = new ObservableField<>("");
    /**
     * Starts with a non-null ResizeableUri made from null arguments, so the field is not null
     * before a real value is set.
     */
    private final ObservableField<ResizeableUri> product = new ObservableField<>(new ResizeableUri(null, null, 3, null));
    /**
     * Loading, empty, failed and refreshing are independent flags; nothing here keeps them
     * mutually exclusive, so callers set each one.
     */
    private final ObservableBoolean loading = new ObservableBoolean(false);
    private final ObservableBoolean empty = new ObservableBoolean(false);
    private final ObservableBoolean failed = new ObservableBoolean(false);
    private final ObservableBoolean refreshing = new ObservableBoolean(false);
    /**
     * Starts at 0.
     */
    private final ObservableInt position = new ObservableInt(0);
    private final ObservableBoolean selected = new ObservableBoolean(false);
    private final ObservableBoolean enabled = new ObservableBoolean(false);

    public final ObservableField<String> getQuery() {
        return this.query;
    }

    public final ObservableField<ResizeableUri> getProduct() {
        return this.product;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final ObservableBoolean getEmpty() {
        return this.empty;
    }

    public final ObservableBoolean getFailed() {
        return this.failed;
    }

    public final ObservableBoolean getRefreshing() {
        return this.refreshing;
    }

    public final ObservableInt getPosition() {
        return this.position;
    }

    public final ObservableBoolean getSelected() {
        return this.selected;
    }

    public final ObservableBoolean getEnabled() {
        return this.enabled;
    }
}

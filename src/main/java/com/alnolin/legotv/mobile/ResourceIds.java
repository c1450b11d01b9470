package com.alnolin.legotv.mobile;

import com.alnolin.legotv.R;

/**
 * Resource identifiers the screens look up by name: view ids inside inflated layouts and the
 * attributes of the app's custom views.
 */
public final class ResourceIds {

    public static final class ViewId {
        public static final int favorite_btn = R.id.favorite_btn;
        public static final int playlist_timebar_background = R.id.playlist_timebar_background;
    }

    public static final class Styleable {
        public static final int[] LegalItemView = R.styleable.LegalItemView;
    }
}

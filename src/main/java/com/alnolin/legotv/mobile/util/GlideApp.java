package com.alnolin.legotv.mobile.util;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API: the request managers Glide builds for this app are
 * GlideRequests (through LEGOTVGlideModule's generated module), so the casts hold.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}

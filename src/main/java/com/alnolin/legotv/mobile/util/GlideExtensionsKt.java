/*
 * Gives typed access to Glide request managers for an activity or a view.
 */
package com.alnolin.legotv.mobile.util;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideExtensionsKt {
    public static GlideRequests withFragment(FragmentActivity fragment) {
        // Throws ClassCastException if Glide returns anything other than a GlideRequests.
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests withView(View view) {
        return (GlideRequests) Glide.with(view);
    }
}

package com.alnolin.legotv.mobile.util;

import android.view.View;

/**
 * Both helpers cast the shared entry point's result, and any other type throws ClassCastException.
 */
public final class GlideExtensionsKt {
    public static GlideRequests withFragment(androidx.f.a.e_2 fragment) {
        return (GlideRequests) com.bumptech.glide.e_2.a(fragment);
    }

    public static GlideRequests withView(View view) {
        return (GlideRequests) com.bumptech.glide.e_2.a(view);
    }
}

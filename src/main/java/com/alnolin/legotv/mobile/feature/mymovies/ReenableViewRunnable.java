/*
 * Delayed task that lifts the tap lock set in MyMovieSampleVideoView, restoring clickable before
 * enabled. It keeps the view referenced until it runs, and throws if that view is null.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Makes the view clickable and enabled again.
final class ReenableViewRunnable implements Runnable {
    final View view;

    @Override
    public final void run() {
        View clickableView = this.view;
        Intrinsics.checkExpressionValueIsNotNull(clickableView, "it");
        clickableView.setClickable(true);
        View enabledView = this.view;
        Intrinsics.checkExpressionValueIsNotNull(enabledView, "it");
        enabledView.setEnabled(true);
    }

    ReenableViewRunnable(View view) {
        this.view = view;
    }
}

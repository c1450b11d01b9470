package com.alnolin.legotv.mobile.feature.fullscreen;

import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.h.q;
import com.google.android.exoplayer2.j.g;
import com.google.android.exoplayer2.r;
import com.google.android.exoplayer2.x;

/**
 * Gives every r.a_2 callback an empty body, so a subclass can override just the callbacks it needs
 * and ignore the rest.
 */
public class NoOpPlayerListener implements r.a_2 {
    @Override
    public void a() {

    }

    @Override
    public void a(int playbackState) {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(com.google.android.exoplayer2.q playbackParameters) {

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void a(e_2 error) {

    }

    @Override
    public void a(x timeline, Object manifest) {

    }

    @Override
    public void a(q trackGroups, g trackSelections) {

    }
}

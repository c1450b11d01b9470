package com.alnolin.legotv.mobile.util;

/**
 * Adds no state of its own; its only override returns a constant false.
 */
public final class LEGOTVGlideModule extends com.bumptech.glide.e.a_2 {
    @Override
    public boolean c() {
        return false;
    }
}

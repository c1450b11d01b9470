/*
 * Drawable that paints the shadow shape of ShadowRenderer stretched over the whole canvas, in a
 * fixed color given at construction; alpha and color filter calls have no effect.
 */
package com.alnolin.legotv.mobile.feature.shared.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {

    private final int color;

    public ShadowDrawable(int i) {
        this.color = i;
    }

    @Override public void draw(Canvas canvas) {
        // The frame is the full canvas size, not this drawable's bounds.
        ShadowRenderer.drawShadow(
                canvas, new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight()), color);
    }

    @Override public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override public void setAlpha(int i) {
    }

    // PixelFormat.OPAQUE
    @Override public int getOpacity() {
        return -1;
    }
}

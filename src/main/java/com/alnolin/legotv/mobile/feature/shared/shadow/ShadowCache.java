/*
 * Single shared holder for the Paint, rectangles and paths that ShadowRenderer fills on each draw,
 * so drawing allocates none of them. Every getter returns a static object shared by all callers,
 * and each keeps the state left by its previous use, so callers reset a path or paint before
 * rebuilding it.
 */
package com.alnolin.legotv.mobile.feature.shared.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

final class ShadowCache {
    /**
     * Getters are instance methods but return static fields, so this instance is only an access
     * point.
     */
    public static final ShadowCache instance = new ShadowCache();
    /**
     * Black at alpha 50 of 255, used for the bar under the body.
     */
    private static final int shadowColor = Color.argb(50, 0, 0, 0);
    private static final Paint paint = new Paint();
    private static final RectF rightCapRect = new RectF();
    private static final Path rightCapPath = new Path();
    private static final RectF leftCapRect = new RectF();
    private static final Path leftCapPath = new Path();
    private static final RectF barRect = new RectF();
    private static final Path barPath = new Path();
    private static final RectF bodyRect = new RectF();
    private static final Path bodyPath = new Path();

    private ShadowCache() {
    }

    public final int getShadowColor() {
        return shadowColor;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final RectF getRightCapRect() {
        return rightCapRect;
    }

    public final Path getRightCapPath() {
        return rightCapPath;
    }

    public final RectF getLeftCapRect() {
        return leftCapRect;
    }

    public final Path getLeftCapPath() {
        return leftCapPath;
    }

    public final RectF getBarRect() {
        return barRect;
    }

    public final Path getBarPath() {
        return barPath;
    }

    public final RectF getBodyRect() {
        return bodyRect;
    }

    public final Path getBodyPath() {
        return bodyPath;
    }
}

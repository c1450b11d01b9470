/*
 * Draws a shadowed block in a fixed 236 by 44 design space mapped onto a target rectangle: two
 * triangular caps in a darkened color, a translucent bar and the solid body. Geometry and paint
 * come from ShadowCache and are rebuilt on each call.
 */
package com.alnolin.legotv.mobile.feature.shared.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class ShadowRenderer {
    // Drawn in a 236x44 design space that is scaled to the target frame.
    public static final void drawShadow(Canvas canvas, RectF targetFrame, int i) {
        // The caps use the input color with its HSV value halved and alpha forced opaque.
        int darkenColor = darkenColor(i);
        // Paired with restore at the end so the translate and scale do not leak to later drawing
        // on the canvas.
        canvas.save();
        canvas.translate(targetFrame.left, targetFrame.top);
        // A 472 by 88 target gives a scale of 2 on both axes; caps reaching y 56 and the bar
        // reaching y 48 extend past the 44-unit height.
        canvas.scale(targetFrame.width() / 236.0f, targetFrame.height() / 44.0f);
        ShadowCache.instance.getLeftCapRect().set(0.0f, 40.0f, 8.0f, 56.0f);
        Path leftCapPath = ShadowCache.instance.getLeftCapPath();
        leftCapPath.reset();
        // Triangle with corners (8,56), (0,40) and (8,40); the right cap mirrors it about x 118.
        leftCapPath.moveTo(8.0f, 56.0f);
        leftCapPath.lineTo(0.0f, 40.0f);
        leftCapPath.lineTo(8.0f, 40.0f);
        leftCapPath.lineTo(8.0f, 56.0f);
        leftCapPath.close();
        fillPath(canvas, leftCapPath, darkenColor);
        ShadowCache.instance.getRightCapRect().set(228.0f, 40.0f, 236.0f, 56.0f);
        Path rightCapPath = ShadowCache.instance.getRightCapPath();
        rightCapPath.reset();
        rightCapPath.moveTo(228.0f, 56.0f);
        rightCapPath.lineTo(236.0f, 40.0f);
        rightCapPath.lineTo(228.0f, 40.0f);
        rightCapPath.lineTo(228.0f, 56.0f);
        rightCapPath.close();
        fillPath(canvas, rightCapPath, darkenColor);
        RectF barRect = ShadowCache.instance.getBarRect();
        barRect.set(8.0f, 40.0f, 228.0f, 48.0f);
        Path barPath = ShadowCache.instance.getBarPath();
        barPath.reset();
        barPath.addRect(barRect, Path.Direction.CW);
        fillPath(canvas, barPath, ShadowCache.instance.getShadowColor());
        RectF bodyRect = ShadowCache.instance.getBodyRect();
        bodyRect.set(0.0f, 0.0f, 236.0f, 40.0f);
        Path bodyPath = ShadowCache.instance.getBodyPath();
        bodyPath.reset();
        bodyPath.addRect(bodyRect, Path.Direction.CW);
        // The body takes the caller's color unchanged and sits above the bar and caps, from y 0 to
        // 40.
        fillPath(canvas, bodyPath, i);
        canvas.restore();
    }

    private static final void fillPath(Canvas canvas, Path path, int i) {
        Paint paint = ShadowCache.instance.getPaint();
        // Clears color and style left by an earlier fill before setting new ones.
        paint.reset();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint.setFlags(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(i);
        canvas.drawPath(path, paint);
    }

    private static final int darkenColor(int i) {
        return scaleColorValue(i, 0.5f);
    }

    private static final int scaleColorValue(int i, float f) {
        float[] fArr = new float[3];
        Color.colorToHSV(i, fArr);
        fArr[2] = fArr[2] * f;
        // Only the HSV value is scaled: 0.8 with factor 0.5 becomes 0.4; hue and saturation stay
        // and the original alpha is replaced by 255.
        return Color.HSVToColor(255, fArr);
    }
}

// Stand-in for the rotate-layout library (com.github.rongi:rotate-layout), which no package registry
// serves. It does the library's job for this app: a layout that turns its one child by the angle it
// is given (XML attribute app:angle), measuring and laying out the turned child's bounds
// and passing touches to the child in its own coordinates.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {

    private int angle;
    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library declares the attribute "angle" (degrees); it is looked up by name so this
        // stand-in needs no R class of its own.
        int angleAttr = context.getResources().getIdentifier("angle", "attr", context.getPackageName());
        if (attrs != null && angleAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {angleAttr});
            angle = a.getInt(0, 0);
            a.recycle();
        }
        setWillNotDraw(false);
    }

    public View getView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getView();
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // A quarter turn swaps the room the child gets; other angles measure it unturned.
        boolean quarter = Math.abs(angle % 180) == 90;
        measureChild(child, quarter ? heightMeasureSpec : widthMeasureSpec, quarter ? widthMeasureSpec : heightMeasureSpec);
        bounds.set(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        matrix.setRotate(angle);
        matrix.mapRect(bounds);
        setMeasuredDimension(resolveSize(Math.round(bounds.width()), widthMeasureSpec),
                resolveSize(Math.round(bounds.height()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getView();
        if (child == null) {
            return;
        }
        // The child keeps its own size, centred, and is turned around the centre when drawn.
        int left = (r - l - child.getMeasuredWidth()) / 2;
        int top = (b - t - child.getMeasuredHeight()) / 2;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Turns the touch back by the angle, so the child receives it where it drew itself.
        MotionEvent turned = MotionEvent.obtain(event);
        matrix.setRotate(-angle, getWidth() / 2f, getHeight() / 2f);
        turned.transform(matrix);
        boolean handled = super.dispatchTouchEvent(turned);
        turned.recycle();
        return handled;
    }
}

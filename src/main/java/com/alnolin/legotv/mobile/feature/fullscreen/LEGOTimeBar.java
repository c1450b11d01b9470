/*
 * Draws a custom ExoPlayer TimeBar with an unplayed track, a buffered segment, a played segment, a
 * border and a scrubber, and lets the user seek by touch or D-pad keys. Calls to setDuration,
 * setBufferedPosition and setPosition store times that updateProgressBounds turns into pixel
 * rectangles inside barBounds, which onLayout must set first; onDraw paints only those rectangles.
 * While scrubbing, scrubPosition replaces position and is derived back from the played rectangle's
 * width. startScrubbing, onScrubMove calls and stopScrubbing report that position to the listener.
 * Ad group markers are not drawn.
 */
package com.alnolin.legotv.mobile.feature.fullscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.TimeBar;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;

public final class LEGOTimeBar extends View implements TimeBar {

    @Deprecated
    public static final Companion Companion = new Companion();

    // Marker for an unknown time value.
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * The track in view-local pixels, set in onLayout; the buffered and played rectangles are
     * copies of it whose right edges are moved.
     */
    private final Rect barBounds = new Rect();
    private final Rect bufferedBounds = new Rect();
    private final Rect playedBounds = new Rect();
    private final Paint playedPaint;
    private final Paint bufferedPaint;
    private final Paint unplayedPaint;
    private final Drawable scrubberDrawable;
    private final Drawable borderDrawable;
    /**
     * Commits a key-driven scrub; it is reposted one second after each key step, so scrubbing ends
     * a second after the last key press.
     */
    private final Runnable stopScrubberRunnable;
    /**
     * View-local y below which touch moves are slowed to a third of the finger's travel.
     */
    private final int fineScrubThreshold;
    private TimeBar.OnScrubListener listener;
    /**
     * Number of key steps spanning the whole duration; set to -1 when a fixed time step is in use
     * instead.
     */
    private int keyCountIncrement;
    /**
     * Fixed time per key step, or TIME_UNSET to derive the step from keyCountIncrement.
     */
    private long keyTimeIncrement;
    private int barHeight;
    private int touchTargetHeight;
    private long duration;
    private long position;
    private long bufferedPosition;
    private boolean scrubbing;
    /**
     * The user-chosen time that updateProgressBounds draws instead of position while scrubbing is
     * true.
     */
    private long scrubPosition;
    /**
     * Anchor x for fine scrubbing; it only moves on coarse moves, so fine moves stay relative to
     * the last coarse point.
     */
    private int lastScrubX;

    @Override
    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {

    }

    private static final class Companion {
        private Companion() {}
    }

    public LEGOTimeBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LEGOTimeBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        Paint paint = new Paint();
        paint.setColor(AndroidUtilsKt.getColor(context, R.color.time_bar_played));
        this.playedPaint = paint;
        paint = new Paint();
        paint.setColor(AndroidUtilsKt.getColor(context, R.color.time_bar_buffered));
        this.bufferedPaint = paint;
        paint = new Paint();
        paint.setColor(AndroidUtilsKt.getColor(context, R.color.time_bar_not_loaded));
        this.unplayedPaint = paint;
        this.scrubberDrawable = AndroidUtilsKt.getDrawable(context, (int) R.drawable.ic_timebar_slider_indicator);

        this.borderDrawable = AndroidUtilsKt.getDrawable(context, (int) R.drawable.deco_timebar_border);
        this.stopScrubberRunnable = (new Runnable() {
            @Override
            public final void run() {
                stopScrubbing(false);
            }
        });
        this.keyCountIncrement = 20;
        this.keyTimeIncrement = TIME_UNSET;
        this.duration = TIME_UNSET;
        this.touchTargetHeight = this.getResources().getDimensionPixelSize(R.dimen.time_bar_touch_target);
        this.barHeight = this.getResources().getDimensionPixelSize(R.dimen.time_bar_height);
        this.fineScrubThreshold = this.getResources().getDimensionPixelSize(R.dimen.time_bar_fine_scrub_threshold);
        // Focusable so the bar can receive the D-pad and Enter keys handled in onKeyDown.
        this.setFocusable(true);
    }

    @Override
    public void setListener(TimeBar.OnScrubListener listener) {
        this.listener = listener;
    }

    /**
     * Width is always the spec's size; height is capped at the touch target for AT_MOST, set to it
     * for UNSPECIFIED, and left as given for EXACTLY. For example, a touch target of 48 with
     * AT_MOST 100 measures 48 high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        switch (heightMode) {
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, 0 is UNSPECIFIED and 1073741824 is
            // EXACTLY.
            case Integer.MIN_VALUE:
                desiredHeight = Math.min(this.touchTargetHeight, desiredHeight);
                break;
            case 0:
                desiredHeight = this.touchTargetHeight;
                break;
            case 1073741824:
                break;
            // Any other mode is treated like AT_MOST.
            default:
                desiredHeight = Math.min(this.touchTargetHeight, desiredHeight);
        }

        int adjustedHeight = desiredHeight;
        desiredHeight = MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(desiredHeight, adjustedHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = this.touchTargetHeight;
        // Top of the bar, centering it inside the view. With a view 100 high, touch target 48 and
        // bar 8, it is 26 + 20 = 46, so the bar spans 46 to 54 around the middle at 50.
        int vCenter = (bottom - top - height) / 2 + (height - this.barHeight) / 2;
        this.barBounds.set(this.getPaddingLeft(), vCenter, right - left - this.getPaddingRight(), this.barHeight + vCenter);
        // Bounds derived from barBounds must be rebuilt whenever it changes.
        this.updateProgressBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        int height = this.barBounds.height();
        int barTop = this.barBounds.centerY() - height / 2;
        int barBottom = barTop + height;
        int x;
        // An unknown or zero duration, TIME_UNSET included since it is negative, draws the whole
        // track as unplayed with no border or scrubber.
        if (this.duration <= 0L) {
            canvas.drawRect((float) this.barBounds.left, (float) barTop, (float) this.barBounds.right, (float) barBottom, unplayedPaint);
        } else {
            int left = this.barBounds.left;
            int bufferedRight = this.bufferedBounds.right;
            x = this.playedBounds.right;
            // The unplayed part starts at the furthest of the track start, buffered end and played
            // end, so it never paints over those segments.
            x = Math.max(Math.max(left, bufferedRight), x);
            if (x < this.barBounds.right) {
                canvas.drawRect((float) x, (float) barTop, (float) this.barBounds.right, (float) barBottom, unplayedPaint);
            }

            left = this.bufferedBounds.left;
            x = this.playedBounds.right;
            // The buffered part starts no earlier than the played end, so the two colors never
            // overlap.
            x = Math.max(left, x);
            if (this.bufferedBounds.right > x) {
                canvas.drawRect((float) x, (float) barTop, (float) this.bufferedBounds.right, (float) barBottom, bufferedPaint);
            }

            if (this.playedBounds.width() > 0) {
                canvas.drawRect((float) this.playedBounds.left, (float) barTop, (float) this.playedBounds.right, (float) barBottom, playedPaint);
            }

            Drawable drawable = this.borderDrawable;
            if (drawable != null) {
                // Border margins come from a sixth of the drawable's intrinsic height: for 24 it
                // reaches 4 above the bar and 6 below, and a third of the padding past each side.
                x = drawable.getIntrinsicHeight() / 6;
                int bottomOffset = x / 2 + x;
                drawable.setBounds(this.barBounds.left - this.getPaddingLeft() / 3, barTop - x, this.barBounds.right + this.getPaddingRight() / 3, barBottom + bottomOffset);
                drawable.draw(canvas);
            }

            drawable = this.scrubberDrawable;
            if (drawable != null) {
                // The scrubber is centered on the played end, clamped to the track's right edge,
                // and reaches a fifth of its intrinsic height beyond the bar's top and bottom.
                x = Util.constrainValue(this.playedBounds.right, this.playedBounds.left, this.barBounds.right);
                int halfWidth = drawable.getIntrinsicWidth() / 2;
                height = drawable.getIntrinsicHeight() / 5;
                drawable.setBounds(x - halfWidth, barTop - height, x + halfWidth, barBottom + height);
                drawable.draw(canvas);
            }
        }

        canvas.restore();
    }


    /**
     * Scales the buffered and current times to pixel widths of the track, clamped to its right
     * edge, then requests a redraw. For example, a 1000-pixel track with duration 200000, buffer
     * 100000 and position 50000 gives a buffered width of 500 and a played width of 250.
     */
    private final void updateProgressBounds() {
        this.bufferedBounds.set(this.barBounds);
        this.playedBounds.set(this.barBounds);
        long position = this.scrubbing ? this.scrubPosition : this.position;
        int right;
        if (this.duration > 0L) {
            int barWidth = this.barBounds.width();
            // The width is widened to long before multiplying, so the product of pixels and time
            // cannot overflow an int.
            int bufferedEnd = (int) ((long) barWidth * this.bufferedPosition / this.duration);
            Rect bounds = this.bufferedBounds;
            right = this.bufferedBounds.left;
            // Clamps the end when the buffered time exceeds the duration.
            right = Math.min(right + bufferedEnd, this.bufferedBounds.right);
            bounds.right = right;
            bufferedEnd = (int) ((long) (this.barBounds.width()) * position / this.duration);
            bounds = this.playedBounds;
            right = this.playedBounds.left;
            right = Math.min(right + bufferedEnd, this.playedBounds.right);
            bounds.right = right;
        } else {
            // Without a usable duration both segments collapse to zero width at the track start.
            this.bufferedBounds.right = this.barBounds.left;
            this.playedBounds.right = this.barBounds.left;
        }

        this.invalidate();
    }

    /**
     * The count must be positive, because getPositionIncrement divides the duration by it.
     */
    public void setKeyCountIncrement(int count) {
        this.keyCountIncrement = count;
        this.keyTimeIncrement = TIME_UNSET;
    }

    /**
     * Switches to time steps; getPositionIncrement checks keyTimeIncrement first, so the -1 count
     * is not used then.
     */
    public void setKeyTimeIncrement(long time) {
        this.keyCountIncrement = -1;
        this.keyTimeIncrement = time;
    }

    /**
     * Only stores the time; the played segment moves on the next updateProgressBounds, such as
     * from setBufferedPosition or setDuration.
     */
    @Override
    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        this.updateProgressBounds();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        // Losing the duration mid-scrub ends the scrub as canceled before the bounds are rebuilt.
        if (this.scrubbing && duration == TIME_UNSET) {
            this.stopScrubbing(true);
        }

        this.updateProgressBounds();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling mid-scrub cancels it; key and touch handling already ignore input while
        // disabled.
        if (this.scrubbing && !enabled) {
            this.stopScrubbing(true);
        }

    }

    /**
     * Key codes 21 and 22 are DPAD_LEFT and DPAD_RIGHT, which step back or forward by
     * getPositionIncrement; 23 and 66 are DPAD_CENTER and ENTER, which commit an active scrub at
     * once. A step that cannot move, such as pressing right at the end, falls through to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.isEnabled()) {
            long positionIncrement = this.getPositionIncrement();
            switch (keyCode) {
                case 21:
                    if (this.scrubBy(-positionIncrement)) {
                        // Removing before posting keeps a single pending stop and restarts the
                        // one-second timer on every step.
                        this.removeCallbacks(this.stopScrubberRunnable);
                        this.postDelayed(this.stopScrubberRunnable, (long) 1000);
                        return true;
                    }
                    break;
                case 22:
                    if (this.scrubBy(positionIncrement)) {
                        this.removeCallbacks(this.stopScrubberRunnable);
                        this.postDelayed(this.stopScrubberRunnable, (long) 1000);
                        return true;
                    }
                    break;
                case 23:
                case 66:
                    if (this.scrubbing) {
                        this.removeCallbacks(this.stopScrubberRunnable);
                        this.stopScrubberRunnable.run();
                        return true;
                    }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Touch actions 0, 1, 2 and 3 are DOWN, UP, MOVE and CANCEL; nothing is handled while
        // disabled or without a positive duration.
        if (this.isEnabled() && this.duration > 0L) {
            Point touchPosition = this.toLocalPoint(event);
            switch (event.getAction()) {
                case 0:
                    // Only a press inside the bar rectangle itself starts a scrub, not one
                    // elsewhere in the touch target.
                    if (this.containsPoint(touchPosition.x, touchPosition.y)) {
                        // The scrubber moves before startScrubbing, so the listener's start
                        // position is the touched one.
                        this.setScrubberX(touchPosition.x);
                        this.startScrubbing();
                        this.scrubPosition = this.getScrubberPosition();
                        this.updateProgressBounds();
                        this.invalidate();
                        return true;
                    }
                    break;
                case 1:
                case 3:
                    if (this.scrubbing) {
                        // CANCEL reports the scrub as canceled; UP commits it.
                        this.stopScrubbing(event.getAction() == 3);
                        return true;
                    }
                    break;
                case 2:
                    if (this.scrubbing) {
                        if (touchPosition.y < this.fineScrubThreshold) {
                            // Fine mode moves a third of the way from the anchor: anchor 300 and
                            // finger 390 give 330.
                            int newScrubberX = this.lastScrubX + (touchPosition.x - this.lastScrubX) / 3;
                            this.setScrubberX(newScrubberX);
                        } else {
                            this.lastScrubX = touchPosition.x;
                            this.setScrubberX(touchPosition.x);
                        }

                        this.scrubPosition = this.getScrubberPosition();
                        TimeBar.OnScrubListener listener = this.listener;
                        if (listener != null) {
                            listener.onScrubMove((TimeBar) this, this.scrubPosition);
                        }

                        this.updateProgressBounds();
                        this.invalidate();
                        return true;
                    }
                    break;
                default:
                    return false;
            }
        }

        return false;
    }

    /**
     * Stops parent containers from intercepting the rest of the gesture, then reports the start
     * position to the listener.
     */
    private final void startScrubbing() {
        this.scrubbing = true;
        ViewParent parent = this.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

        TimeBar.OnScrubListener listener = this.listener;
        if (listener != null) {
            listener.onScrubStart((TimeBar) this, this.getScrubberPosition());
        }

    }

    /**
     * Drops any pending auto-stop, lets the parent intercept again, and reports the final position
     * taken from the played rectangle.
     */
    private final void stopScrubbing(boolean canceled) {
        this.removeCallbacks(this.stopScrubberRunnable);
        this.scrubbing = false;
        ViewParent parent = this.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }

        this.invalidate();
        TimeBar.OnScrubListener listener = this.listener;
        if (listener != null) {
            listener.onScrubStop((TimeBar) this, this.getScrubberPosition(), canceled);
        }

    }

    /**
     * Inverse of updateProgressBounds: played width times duration over track width, so 250 of
     * 1000 pixels with duration 200000 gives 50000. Returns 0 for a zero-width track or an unknown
     * duration.
     */
    private final long getScrubberPosition() {
        return this.barBounds.width() > 0 && this.duration != TIME_UNSET ? (long) this.playedBounds.width() * this.duration / (long) this.barBounds.width() : 0L;
    }

    /**
     * A fixed time step wins; otherwise the duration is split into keyCountIncrement steps, so
     * 200000 over 20 gives 10000, or 0 while the duration is unknown.
     */
    private final long getPositionIncrement() {
        return this.keyTimeIncrement != TIME_UNSET ? this.keyTimeIncrement : (this.duration == TIME_UNSET ? 0L : this.duration / (long) this.keyCountIncrement);
    }

    /**
     * Moves from the pixel-derived position by offset, clamped to 0 through duration, and returns
     * false when the clamp leaves it unchanged so the key is not consumed. The played rectangle is
     * then rebuilt from scrubPosition because scrubbing is now true.
     */
    private final boolean scrubBy(long offset) {
        if (this.duration > 0L) {
            long scrubberPosition = this.getScrubberPosition();
            this.scrubPosition = Util.constrainValue(scrubberPosition + offset, 0L, this.duration);
            if (this.scrubPosition == scrubberPosition) {
                return false;
            } else {
                if (!this.scrubbing) {
                    this.startScrubbing();
                }

                TimeBar.OnScrubListener listener = this.listener;
                if (listener != null) {
                    listener.onScrubMove((TimeBar) this, this.scrubPosition);
                }

                this.updateProgressBounds();
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Only the right edge moves, clamped to the track, so the played segment always starts at the
     * track start.
     */
    private final void setScrubberX(int scrubberX) {
        this.playedBounds.right = Util.constrainValue(scrubberX, this.barBounds.left, this.barBounds.right);
    }

    private final boolean containsPoint(int x, int y) {
        return this.barBounds.contains(x, y);
    }

    /**
     * Converts raw screen coordinates to view-local ones by subtracting the view's on-screen
     * location.
     */
    private final Point toLocalPoint(MotionEvent event) {
        int[] screenLocation = new int[2];
        this.getLocationOnScreen(screenLocation);
        Point localPoint = new Point();
        localPoint.set((int) (event.getRawX() - (float) screenLocation[0]), (int) (event.getRawY() - (float) screenLocation[1]));
        return localPoint;
    }


}

package com.alnolin.legotv.mobile.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Intrinsics;

public final class ViewAnimationsKt {
    /**
     * Scales the view around its centre; the view is disabled while animating and gets
     * the target visibility once the animation ends.
     */
    public static final void animateScale(final View $receiver,  long duration, final int targetVisibility, float fromX, float fromY, float toX, float toY, final Function0<Unit> callback) {
        Intrinsics.b($receiver, "view");
        Intrinsics.b(callback, "callback");
        // Pivot type 1 is relative to the view itself, so 0.5 on each axis scales around the
        // centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(duration);
        $receiver.startAnimation((Animation)scaleAnimation);
        // The listener is attached after startAnimation but still receives onAnimationStart,
        // because the animation only begins on the next drawn frame.
        scaleAnimation.setAnimationListener((Animation.AnimationListener)(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.b(animation, "animation");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.b(animation, "animation");
                // The callback runs before the target visibility is applied and while the view is
                // still disabled.
                callback.a();
                $receiver.setVisibility(targetVisibility);
                $receiver.setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.b(animation, "animation");
                $receiver.setEnabled(false);
            }
        }));
    }

    /**
     * Without fillAfter, the view returns to its own alpha once the animation ends.
     */
    public static final void animateAlpha(View $receiver, long duration, float fromAlpha, float toAlpha) {
        Intrinsics.b($receiver, "view");
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        $receiver.startAnimation((Animation) alphaAnimation);
    }

    public static final void animateTranslation(View $receiver, long duration, float fromXValue, float toXValue, float fromYValue, float toYValue) {
        Intrinsics.b($receiver, "view");
        // These four values are absolute pixel offsets from the view's laid-out position.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXValue, toXValue, fromYValue, toYValue);
        translateAnimation.setDuration(duration);
        $receiver.startAnimation((Animation) translateAnimation);
    }

    public static final void animateSpring(View $receiver, androidx.e.a.b_2.d_2 property,  float finalPosition, float stiffness, float dampingRatio) {
        Intrinsics.b($receiver, "view");
        Intrinsics.b(property, "property");
        androidx.e.a.d_2 springAnimation = new androidx.e.a.d_2($receiver, (androidx.e.a.c_2) property);
        springAnimation.a(-200.0F);
        androidx.e.a.e_2 springForce = new androidx.e.a.e_2(finalPosition);
        springForce.a(stiffness);
        springForce.b(dampingRatio);
        springAnimation.a(springForce);
        springAnimation.a();
    }
}

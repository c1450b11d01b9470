/*
 * Runs one-shot view animations: a scale with a completion callback, an alpha fade, a translation
 * and a spring on one property. The scale, alpha and translation helpers use the older view
 * Animation classes, which change only how the view is drawn. The spring helper drives the real
 * property through SpringAnimation.
 */
package com.alnolin.legotv.mobile.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimationsKt {
    /**
     * Scales the view around its centre; the view is disabled while animating and gets
     * the target visibility once the animation ends.
     */
    public static final void animateScale(final View $receiver,  long duration, final int targetVisibility, float fromX, float fromY, float toX, float toY, final Function0<Unit> callback) {
        Intrinsics.checkParameterIsNotNull($receiver, "view");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5F on both axes places the pivot at
        // half the view's own width and height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(duration);
        $receiver.startAnimation((Animation)scaleAnimation);
        scaleAnimation.setAnimationListener((Animation.AnimationListener)(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                // The callback runs first, so it still sees the old visibility and a disabled
                // view.
                callback.invoke();
                $receiver.setVisibility(targetVisibility);
                $receiver.setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                $receiver.setEnabled(false);
            }
        }));
    }

    public static final void animateAlpha(View $receiver, long duration, float fromAlpha, float toAlpha) {
        Intrinsics.checkParameterIsNotNull($receiver, "view");
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        // No fill-after is set, so once the fade ends the view is drawn at its own alpha again.
        $receiver.startAnimation((Animation) alphaAnimation);
    }

    public static final void animateTranslation(View $receiver, long duration, float fromXValue, float toXValue, float fromYValue, float toYValue) {
        Intrinsics.checkParameterIsNotNull($receiver, "view");
        // This constructor takes absolute pixel offsets from the view's laid-out position; going
        // from 0 to 100 on x slides the drawing 100 px to the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXValue, toXValue, fromYValue, toYValue);
        translateAnimation.setDuration(duration);
        $receiver.startAnimation((Animation) translateAnimation);
    }

    public static final void animateSpring(View $receiver, DynamicAnimation.ViewProperty property,  float finalPosition, float stiffness, float dampingRatio) {
        Intrinsics.checkParameterIsNotNull($receiver, "view");
        Intrinsics.checkParameterIsNotNull(property, "property");
        SpringAnimation springAnimation = new SpringAnimation($receiver, (FloatPropertyCompat) property);
        // The start value is fixed at -200 whatever the property's current value; with
        // TRANSLATION_Y and finalPosition 0, the view jumps 200 px up and springs back down.
        springAnimation.setStartValue(-200.0F);
        SpringForce springForce = new SpringForce(finalPosition);
        springForce.setStiffness(stiffness);
        // A damping ratio below 1 lets the spring overshoot and bounce, while 1 settles without
        // overshoot.
        springForce.setDampingRatio(dampingRatio);
        springAnimation.setSpring(springForce);
        springAnimation.start();
    }
}

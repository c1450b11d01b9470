/*
 * Binding helpers that load images through Glide, switch view visibility with or without
 * animation, animate focus feedback and fill TextViews from HTML or a raw Markdown resource. The
 * image loaders share applyPlaceholder, and loadResizableImage falls back to loadImage, so both
 * paths handle the placeholder the same way. The visibility helpers write View visibility
 * directly. setVisibleAnimated also drives alpha with animators that can cancel each other.
 */
package com.alnolin.legotv.mobile.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.bumptech.glide.RequestBuilder;

import ru.noties.markwon.Markwon;

import java.io.InputStream;

public final class ViewBindingsKt {
    public static final void loadImage(ImageView $receiver, Uri image, Drawable placeholder) {
        Intrinsics.checkParameterIsNotNull($receiver, "imageView");
        Intrinsics.checkParameterIsNotNull(image, "image");
        GlideRequest<Drawable> request = GlideExtensionsKt.withView((View) $receiver).load(image);
        Intrinsics.checkExpressionValueIsNotNull(request, "GlideApp.with(imageView)\n            .load(image)");
        // thumbnail(0.1F) shows the same image at a tenth of the target size while the full load
        // runs; R.color.fallback_color is passed to applyError.
        applyPlaceholder(request, placeholder).applyCenterCrop().thumbnail(0.1F).applyError(R.color.fallback_color).into($receiver);
    }

    /**
     * Loads a resized variant of the image, with the original image as its thumbnail.
     * Falls back to the plain image when no resizer is available.
     */
    public static final void loadResizableImage(ImageView $receiver, ResizeableUri resizableImage, Drawable placeholder, Integer fallbackSize) {
        Intrinsics.checkParameterIsNotNull($receiver, "imageView");
        Intrinsics.checkParameterIsNotNull(resizableImage, "resizableImage");
        if (resizableImage.getResizer() != null) {
            // Width comes from the measured width if positive, else from fallbackSize, else from
            // the measured width anyway; height is always the measured height. Before layout, with
            // both measures at 0 and fallbackSize 300, the resizer is asked for 300 by 0.
            Uri resizedUri = resizableImage.getResizer().resize(resizableImage.getUri(), $receiver.getMeasuredWidth() > 0 ? $receiver.getMeasuredWidth() : (fallbackSize != null ? fallbackSize : $receiver.getMeasuredWidth()), $receiver.getMeasuredHeight());
            GlideRequest<Drawable> request = GlideExtensionsKt.withView((View) $receiver).load(resizedUri);
            Intrinsics.checkExpressionValueIsNotNull(request, "GlideApp.with(imageView)\u2026mageView.measuredHeight))");
            GlideRequest<Drawable> mainRequest = applyPlaceholder(request, placeholder).applyCenterCrop().thumbnail(0.1F);
            GlideRequest<Drawable> originalRequest = GlideExtensionsKt.withView((View) $receiver).load(resizableImage.getUri());
            Intrinsics.checkExpressionValueIsNotNull(originalRequest, "GlideApp.with(imageView)\u2026.load(resizableImage.uri)");
            // This original-URI request gets applyError with the fallback colour, while the
            // resized main request above gets no applyError call.
            GlideRequest<Drawable> thumbnailRequest = applyPlaceholder(originalRequest, placeholder).applyError(R.color.fallback_color).applyCenterCrop();
            // The original image is attached as the thumbnail of the resized request, so it can be
            // shown until the resized image arrives.
            Intrinsics.checkExpressionValueIsNotNull(mainRequest.thumbnail((RequestBuilder) thumbnailRequest).into($receiver),
                    "GlideApp.with(imageView)\u2026         .into(imageView)");
        } else {
            loadImage($receiver, resizableImage.getUri(), placeholder);
        }

    }

    /**
     * Returns the request unchanged for a null placeholder, so callers can chain without their own
     * null check.
     */
    public static final GlideRequest<Drawable> applyPlaceholder(GlideRequest<Drawable> $receiver, Drawable placeholder) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$addPlaceholdersIfNotNull");
        if (placeholder != null) {
            GlideRequest<Drawable> it = $receiver.applyPlaceholder(placeholder);
            Intrinsics.checkExpressionValueIsNotNull(it, "this.placeholder(placeholder)");
            return it;
        } else {
            return $receiver;
        }
    }

    /**
     * Shows or hides the view, fading its alpha when a duration is given.
     * Returns null when no animation was started.
     */
    public static final Unit setVisibleAnimated(View $receiver, boolean visible, Long duration) {
        Intrinsics.checkParameterIsNotNull($receiver, "view");
        Unit result = null;
        if (visible) {
            // With a null duration only visibility changes, and alpha is left as it was.
            $receiver.setVisibility(View.VISIBLE);
            if (duration != null) {
                // Alpha is forced to start at 0, so the fade-in begins fully transparent even if
                // the view was already showing.
                ObjectAnimator animator = ObjectAnimator.ofFloat($receiver, "alpha", new float[]{0.0F, 1.0F});
                animator.setDuration(duration.longValue());
                // Auto-cancel stops any running animator on the same view and property, such as an
                // unfinished fade-out, when this one starts.
                animator.setAutoCancel(true);
                animator.start();
                result = Unit.INSTANCE;
            }
        } else {
            if (duration != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat($receiver, "alpha", new float[]{1.0F, 0.0F});
                animator.setDuration(duration.longValue());
                animator.setAutoCancel(true);
                animator.addListener(new AnimatorListenerAdapter() {
                    // Set on cancel because Animator also calls onAnimationEnd after
                    // onAnimationCancel; without it, a fade-out cancelled by a quick fade-in would
                    // still end by hiding the view.
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled) {
                            $receiver.setVisibility(View.GONE);
                            // Resetting alpha to 1 means a later show without a duration does not
                            // leave the view visible but fully transparent.
                            $receiver.setAlpha(1.0F);
                        }
                    }
                });
                animator.start();
                result = Unit.INSTANCE;
            } else {
                // Without a duration the view is hidden at once, and alpha is not touched.
                $receiver.setVisibility(View.GONE);
            }
        }

        return result;
    }

    public static final void setInvisible(View $receiver, boolean invisible) {
        Intrinsics.checkParameterIsNotNull($receiver, "view");
        if (invisible) {
            // The view keeps its layout space, unlike setGone.
            $receiver.setVisibility(View.INVISIBLE);
        } else {
            $receiver.setVisibility(View.VISIBLE);
        }

    }

    public static final void setGone(View $receiver, boolean gone) {
        Intrinsics.checkParameterIsNotNull($receiver, "view");
        if (gone) {
            // The view also gives up its layout space.
            $receiver.setVisibility(View.GONE);
        } else {
            $receiver.setVisibility(View.VISIBLE);
        }

    }

    public static final void setLottieVisible(LottieAnimationView lottieAnimationView, boolean visible) {
        Intrinsics.checkParameterIsNotNull(lottieAnimationView, "lottieAnimationView");
        if (visible) {
            lottieAnimationView.playAnimation();
            lottieAnimationView.setVisibility(View.VISIBLE);
        } else {
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView.cancelAnimation();
        }

    }

    /**
     * Scales the view up and raises its elevation while focused; a duration of 0 uses 350 ms.
     */
    public static final void animateFocusScale(View $receiver, boolean focus, boolean setPivot, long duration) {
        Intrinsics.checkParameterIsNotNull($receiver, "view");
        // Only exactly 0 is replaced; a negative duration reaches setDuration, which throws
        // IllegalArgumentException.
        if (duration == 0L) {
            duration = 350L;
        }

        if (setPivot) {
            // The pivot sits at the top centre. A 200 px square view gets pivot x 100, so at 1.1
            // it grows 10 px on each side and 20 px downward. Before layout getWidth() is 0, which
            // puts the pivot at the left edge.
            $receiver.setPivotX((float)$receiver.getWidth() / 2.0F);
            $receiver.setPivotY(0.0F);
        }

        float scale = focus ? 1.1F : 1.0F;
        // Each animator gets only an end value, so it starts from the property's current value and
        // scale and elevation move from wherever they are.
        ObjectAnimator animation = ObjectAnimator.ofFloat($receiver, "scaleX", new float[]{scale});
        animation.setDuration(duration);
        animation.start();
        animation = ObjectAnimator.ofFloat($receiver, "scaleY", new float[]{scale});
        animation.setDuration(duration);
        animation.start();
        float[] elevation = new float[1];
        Context context = $receiver.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        // The elevation target is read from dimension resources in whole pixels, one for focused
        // and one for unfocused.
        elevation[0] = (float)context.getResources().getDimensionPixelSize(focus ? R.dimen.item_elevation_focused : R.dimen.item_elevation_not_focused);
        animation = ObjectAnimator.ofFloat($receiver, "elevation", elevation);
        animation.setDuration(duration);
        animation.start();
    }

    public static final void setHtmlText(TextView textView, String htmlText) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");
        Intrinsics.checkParameterIsNotNull(htmlText, "htmlText");
        // Html.fromHtml with flags exists only from API 24, so older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT < 24) {
            textView.setText((CharSequence)Html.fromHtml(htmlText));
        } else {
            textView.setText((CharSequence)Html.fromHtml(htmlText, 63));
        }

    }

    public static final void setMarkdownResource(TextView textView, int markdownResourceId) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");
        Context context = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "textView.context");
        // openRawResource throws Resources.NotFoundException for an id that is not a resource; the
        // whole file is read into a String before Markwon renders it.
        InputStream inputStream = context.getResources().openRawResource(markdownResourceId);
        Intrinsics.checkExpressionValueIsNotNull(inputStream, "textView.context.resourc\u2026ource(markdownResourceId)");
        String markdown = AndroidUtilsKt.readToString(inputStream);
        textView.setText(Markwon.markdown(textView.getContext(), markdown));
    }
}

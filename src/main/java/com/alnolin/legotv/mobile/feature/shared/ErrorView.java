/*
 * Shows an error screen with a title, a description, a retry button with an arrow icon and a
 * downloads button, inflated from the view_error layout through data binding. The constructor
 * connects the two buttons' clicks to the onRetryClicked and onDownloadsClicked callbacks, which
 * callers replace through the setters. The other setters write straight into the bound child
 * views. In edit mode the layout is inflated without binding, so binding stays unset and every
 * binding-based setter throws.
 */
package com.alnolin.legotv.mobile.feature.shared;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.databinding.ViewErrorBinding;

public final class ErrorView extends ConstraintLayout {
    /**
     * Starts as a shared callback that does nothing, so a retry click before any setter call is
     * ignored rather than failing.
     */
    private Function0<Unit> onRetryClicked = (Function0)NoOpRetryAction.INSTANCE;
    /**
     * Same no-op default as onRetryClicked, for the downloads button.
     */
    private Function0<Unit> onDownloadsClicked = (Function0)NoOpDownloadsAction.INSTANCE;
    /**
     * Assigned only in the non-edit-mode branch of the constructor; each accessor below throws an
     * uninitialized-property exception while it is null.
     */
    private ViewErrorBinding binding;

    public final Function0<Unit> getOnRetryClicked() {
        return this.onRetryClicked;
    }

    public final void setOnRetryClicked(Function0<Unit> onRetryClicked) {
        // Rejects null with an exception, so the click listeners can invoke the callback without
        // checking it.
        Intrinsics.checkParameterIsNotNull(onRetryClicked, "<set-?>");
        this.onRetryClicked = onRetryClicked;
    }

    public final Function0<Unit> getOnDownloadsClicked() {
        return this.onDownloadsClicked;
    }

    public final void setOnDownloadsClicked(Function0<Unit> onDownloadsClicked) {
        Intrinsics.checkParameterIsNotNull(onDownloadsClicked, "<set-?>");
        this.onDownloadsClicked = onDownloadsClicked;
    }

    /**
     * color is a packed ARGB int applied as a color filter, tinting the arrow icon.
     */
    public final void setArrowColor(int color) {
        ViewErrorBinding binding = this.binding;
        if (binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.arrow.setColorFilter(color);
    }

    public final void setTitleMessage(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        ViewErrorBinding binding = this.binding;
        if (binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.title.setText((CharSequence)text);
    }

    public final void setDescriptionMessage(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        ViewErrorBinding binding = this.binding;
        if (binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.description.setText((CharSequence)text);
    }

    /**
     * Applies one visibility value, such as View.GONE, to both the retry button and its arrow, so
     * the two show or hide together.
     */
    public final void setRetryButtonVisibility(int visibility) {
        ViewErrorBinding binding = this.binding;
        if (binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        LinearLayout layout = binding.retryButton;
        Intrinsics.checkExpressionValueIsNotNull(layout, "binding.retryButton");
        layout.setVisibility(visibility);
        binding = this.binding;
        if (binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        ImageView image = binding.arrow;
        Intrinsics.checkExpressionValueIsNotNull(image, "binding.arrow");
        image.setVisibility(visibility);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Edit mode is the layout editor preview; there only the plain inflation in the else
        // branch runs, with no binding or listeners.
        if (!this.isInEditMode()) {
            // Passing true attaches the inflated views directly under this ConstraintLayout, and
            // the returned binding gives typed access to them.
            ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_error, (ViewGroup)this, true);
            Intrinsics.checkExpressionValueIsNotNull(b, "DataBindingUtil.inflate(…t.view_error, this, true)");
            this.binding = (ViewErrorBinding)b;
            ViewErrorBinding binding = this.binding;
            if (binding == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            // Reads onRetryClicked on each click instead of capturing it now, so later
            // setOnRetryClicked calls are honored.
            binding.retryButton.setOnClickListener((OnClickListener)(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ErrorView.this.getOnRetryClicked().invoke();
                }
            }));
            binding = this.binding;
            if (binding == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            LinearLayout retryButton = binding.retryButton;
            Intrinsics.checkExpressionValueIsNotNull(retryButton, "binding.retryButton");
            // Scales the retry button up while it has focus and back down when it loses it
            retryButton.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    // Each focus change animates both axes from the current scale to the target
                    // over 350 ms; gaining focus grows 1.0 to 1.1, and losing focus partway
                    // through shrinks back from wherever the scale has reached.
                    float scale = hasFocus ? 1.1F : 1.0F;
                    ObjectAnimator animation = ObjectAnimator.ofFloat(view, "scaleX", new float[]{scale});
                    animation.setDuration(350L);
                    animation.start();
                    animation = ObjectAnimator.ofFloat(view, "scaleY", new float[]{scale});
                    animation.setDuration(350L);
                    animation.start();
                }
            }));
            binding = this.binding;
            if (binding == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding.downloadsButton.setOnClickListener((OnClickListener)(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ErrorView.this.getOnDownloadsClicked().invoke();
                }
            }));
        } else {
            // The binding field and the click and focus listeners stay unset on this path.
            LayoutInflater.from(context).inflate(R.layout.view_error, (ViewGroup)this);
        }

    }

    // Default-argument constructor: bit 2 drops the attributes, bit 4 resets the style to 0
    public ErrorView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Passes mask 4, so attrs are kept because bit 2 is clear and defStyle becomes 0, ending in
     * super(context, attrs, 0).
     */
    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}

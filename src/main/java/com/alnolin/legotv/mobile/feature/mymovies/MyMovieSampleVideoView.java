/*
 * Custom layout that shows the mymovies_sample card and turns taps on its favorite button into
 * true values on a PublishSubject. After each tap the button is disabled, and a
 * ReenableViewRunnable posted for 400 ms turns it back on, so taps within that window send no
 * event. In edit mode the layout is inflated without binding and no listener is attached.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.MovieCardBindingBase;

public final class MyMovieSampleVideoView extends ConstraintLayout {
    /**
     * Created in the constructor. A PublishSubject only delivers taps made after a subscriber
     * attaches.
     */
    private PublishSubject<Boolean> addExampleClickSubject;
    private MovieCardBindingBase binding;

    public final PublishSubject<Boolean> getAddExampleClick() {
        return this.addExampleClickSubject;
    }

    /**
     * A replaced subject takes effect for later taps, because the click listener reads the subject
     * through the getter on every tap.
     */
    public final void setAddExampleClick(PublishSubject<Boolean> subject) {
        Intrinsics.checkParameterIsNotNull(subject, "<set-?>");
        this.addExampleClickSubject = subject;
    }

    public MyMovieSampleVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        PublishSubject<Boolean> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Boolean>()");
        this.addExampleClickSubject = subject;
        // Edit mode skips data binding and returns early, so binding stays null there and the
        // button gets no listener.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.mymovies_sample, this);
            return;
        } else {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mymovies_sample, this, true);
            Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.inflate(…ovies_sample, this, true)");
            this.binding = (MovieCardBindingBase) viewDataBinding;
        }
        MovieCardBindingBase movieCardBindingBase = this.binding;
        if (movieCardBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        movieCardBindingBase.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyMovieSampleVideoView.this.getAddExampleClick().onNext(true);
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                // Block repeated taps until the delayed task re-enables the view
                view.setClickable(false);
                view.setEnabled(false);
                MyMovieSampleVideoView.this.postDelayed(new ReenableViewRunnable(view), 400L);
            }
        });
    }

    public MyMovieSampleVideoView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
        // The two-argument constructor passes mask 4, which keeps the attributes and uses style 0.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MyMovieSampleVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}

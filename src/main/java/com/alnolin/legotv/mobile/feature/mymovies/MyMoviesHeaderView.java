/*
 * Custom header for the my-movies screen that binds mymovies_header and lets callers set its
 * background color, title and image, and the opacity of the remove-all button. Taps on the
 * remove-all button become true values on a PublishSubject. setHeaderImage dispatches on the
 * image's runtime type: resource ids and drawables go straight to the ImageView, a Uri goes
 * through loadImage, and a ResizeableUri goes through loadImageFromModel. loadImageFromModel
 * requests a width-sized copy and falls back to the plain Uri when that load fails. In edit mode
 * no binding exists, so setters that reach binding throw there.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.HeaderBindingBase;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;
import com.alnolin.legotv.mobile.util.GlideExtensionsKt;
import com.alnolin.legotv.mobile.util.GlideRequest;
import com.alnolin.legotv.mobile.util.GlideRequests;
import com.alnolin.legotv.mobile.util.MaskTransformation;
import com.alnolin.legotv.mobile.util.ScreenUtils;

public final class MyMoviesHeaderView extends ConstraintLayout {
    /**
     * Created in the constructor. setRemoveAllPressed can swap it, and the click listener picks up
     * the current subject through the getter on each tap.
     */
    private PublishSubject<Boolean> removeAllPressedSubject;
    /**
     * Null in edit mode; otherwise it is set before the constructor returns. Each access throws an
     * uninitialized-property exception if it is null.
     */
    private HeaderBindingBase binding;

    /**
     * Loads uri with Glide into headerImage, center-cropping it and then applying the
     * mask_topbar_header mask, with placeholder_square shown while it loads. A null uri or a
     * layout without headerImage leaves the view unchanged.
     */
    private final void loadImage(Uri uri) {
        if (uri != null) {
            HeaderBindingBase headerBindingBase = this.binding;
            if (headerBindingBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView = headerBindingBase.headerImage;
            if (imageView != null) {
                GlideRequest<Drawable> request = GlideExtensionsKt.withView(this).load(uri)
                        .applyTransforms((Transformation) new CenterCrop(),
                                (Transformation) new MaskTransformation(Integer.valueOf(R.drawable.mask_topbar_header)));
                Context context = getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                request.applyPlaceholder(AndroidUtilsKt.getDrawable(context, R.drawable.placeholder_square)).into(imageView);
            }
        }
    }

    /**
     * Acts only when the model has a resizer and the device is a tablet. On phones, or without a
     * resizer, nothing is loaded and the image view keeps whatever it already showed.
     */
    private final void loadImageFromModel(final ResizeableUri resizeableUri) {
        if (resizeableUri.getResizer() != null) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            if (ScreenUtils.isTablet(context)) {
                HeaderBindingBase headerBindingBase = this.binding;
                if (headerBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                ImageView imageView = headerBindingBase.headerImage;
                if (imageView != null) {
                    GlideRequests withView = GlideExtensionsKt.withView(this);
                    HeaderBindingBase headerBindingBase2 = this.binding;
                    if (headerBindingBase2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    ImageView imageView2 = headerBindingBase2.headerImage;
                    Uri resizedUri = null;
                    if (imageView2 != null) {
                        // Uses the width from the last measure pass. Before the view has been
                        // measured this is 0, and that 0 is what the resizer receives, always with
                        // a height argument of 0.
                        int measuredWidth = imageView2.getMeasuredWidth();
                        ImageResizer resizer = resizeableUri.getResizer();
                        if (resizer != null) {
                            resizedUri = resizer.resize(resizeableUri.getUri(), measuredWidth, 0);
                        }
                    }
                    // Applies the same crop and mask as loadImage, but with the placeholder_topbar
                    // placeholder.
                    GlideRequest<Drawable> request = withView.load(resizedUri)
                            .applyTransforms((Transformation) new CenterCrop(),
                                    (Transformation) new MaskTransformation(Integer.valueOf(R.drawable.mask_topbar_header)));
                    Context context2 = getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context2, "context");
                    request.applyPlaceholder(AndroidUtilsKt.getDrawable(context2, R.drawable.placeholder_topbar))
                            .addListener((RequestListener) new RequestListener<Drawable>() {
                        // On failure, fall back to loading the original uri
                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model,
                                Target<Drawable> target, boolean isFirstResource) {
                            // Posting runs the fallback on the view's message queue after this
                            // callback returns, rather than starting a new Glide request from
                            // inside the failed one.
                            MyMoviesHeaderView.this.post(new Runnable() {
                                @Override
                                public final void run() {
                                    MyMoviesHeaderView.loadImageOnView(MyMoviesHeaderView.this, resizeableUri.getUri());
                                }
                            });
                            // Returning true tells Glide the failure is handled, so the target's
                            // own failure handling, such as an error drawable, is skipped.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide deliver the drawable to the image view as
                            // usual.
                            return false;
                        }
                    }).into(imageView);
                }
            }
        }
    }

    public final PublishSubject<Boolean> getRemoveAllPressed() {
        return this.removeAllPressedSubject;
    }

    public final void setRemoveAllPressed(PublishSubject<Boolean> subject) {
        Intrinsics.checkParameterIsNotNull(subject, "<set-?>");
        this.removeAllPressedSubject = subject;
    }

    public MyMoviesHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        PublishSubject<Boolean> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Boolean>()");
        this.removeAllPressedSubject = subject;
        // Edit mode inflates without binding and returns early, leaving binding null and the
        // remove-all button without a listener.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.mymovies_header, this);
            return;
        } else {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mymovies_header, this, true);
            Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.inflate(…ovies_header, this, true)");
            this.binding = (HeaderBindingBase) viewDataBinding;
        }
        HeaderBindingBase headerBindingBase = this.binding;
        if (headerBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        headerBindingBase.removeAllFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Emits only true, and only subscribers that attached before the tap receive it.
                MyMoviesHeaderView.this.getRemoveAllPressed().onNext(true);
            }
        });
    }

    public MyMoviesHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
        // For mask 4, (4 & 2) is 0 so the attributes stay, and (4 & 4) is 4 so defStyleAttr
        // becomes 0.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MyMoviesHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final void setStarStatus(boolean starred) {
        HeaderBindingBase headerBindingBase = this.binding;
        if (headerBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ImageView removeAllFavorite = headerBindingBase.removeAllFavorite;
        Intrinsics.checkExpressionValueIsNotNull(removeAllFavorite, "binding.removeAllFavorite");
        // When starred, the remove-all button is fully opaque; otherwise it is dimmed to 30
        // percent alpha. This method changes only alpha, not clickability.
        removeAllFavorite.setAlpha(starred ? 1.0F : 0.3F);
    }

    /**
     * Accepts an Object but applies only an Integer, used as a color int for the root layout's
     * background. Null is rejected and other types are ignored.
     */
    public final void setHeader(Object color) {
        Intrinsics.checkParameterIsNotNull(color, "color");
        if (color instanceof Integer) {
            HeaderBindingBase headerBindingBase = this.binding;
            if (headerBindingBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            headerBindingBase.rootLayout.setBackgroundColor(((Number) color).intValue());
        }
    }

    /**
     * A String or other CharSequence is shown as text, and an Integer is treated as a string
     * resource id. Null and any other type leave the title unchanged, since this method does not
     * reject null.
     */
    public final void setHeaderTitle(Object title) {
        if (title instanceof String) {
            HeaderBindingBase headerBindingBase = this.binding;
            if (headerBindingBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            TextView textView = headerBindingBase.headerTitle;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.headerTitle");
            textView.setText((CharSequence) title);
        } else if (title instanceof CharSequence) {
            HeaderBindingBase headerBindingBase2 = this.binding;
            if (headerBindingBase2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            TextView textView2 = headerBindingBase2.headerTitle;
            Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.headerTitle");
            textView2.setText((CharSequence) title);
        } else if (title instanceof Integer) {
            HeaderBindingBase headerBindingBase3 = this.binding;
            if (headerBindingBase3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            headerBindingBase3.headerTitle.setText(((Number) title).intValue());
        }
    }

    /**
     * Null is rejected and an object of any other type is ignored. Resource ids and drawables are
     * set synchronously, while a Uri or a ResizeableUri starts an asynchronous Glide load.
     */
    public final void setHeaderImage(Object image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        // An Integer here is a drawable resource id, unlike in setHeader, where it is a color.
        if (image instanceof Integer) {
            HeaderBindingBase headerBindingBase = this.binding;
            if (headerBindingBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView = headerBindingBase.headerImage;
            if (imageView != null) {
                imageView.setImageResource(((Number) image).intValue());
            }
        } else if (image instanceof Drawable) {
            HeaderBindingBase headerBindingBase2 = this.binding;
            if (headerBindingBase2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView2 = headerBindingBase2.headerImage;
            if (imageView2 != null) {
                imageView2.setImageDrawable((Drawable) image);
            }
        } else if (image instanceof Uri) {
            loadImage((Uri) image);
        } else if (image instanceof ResizeableUri) {
            loadImageFromModel((ResizeableUri) image);
        }
    }

    /**
     * Static entry point that forwards to the private loadImage; the failure callback in
     * loadImageFromModel uses it to load the original uri.
     */
    public static final void loadImageOnView(MyMoviesHeaderView myMoviesHeaderView, Uri uri) {
        myMoviesHeaderView.loadImage(uri);
    }
}

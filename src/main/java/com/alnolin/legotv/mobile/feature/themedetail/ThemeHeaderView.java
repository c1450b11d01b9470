/*
 * Inflates the theme_header layout with data binding and fills its title, image and logo from
 * whatever object a setter receives. Each setter picks a path by runtime type: resource ids and
 * drawables are set directly, a Uri is loaded through Glide, and a ResizeableUri is first resized
 * to the view's measured size. A resized load that fails falls back to the original Uri. The logo
 * loads also switch the visibility of the title text: it is hidden once a logo loads and shown
 * when the direct logo load fails. Every setter reads the binding, which is only created outside
 * edit mode.
 */
package com.alnolin.legotv.mobile.feature.themedetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.AbstractThemeHeaderBinding;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;
import com.alnolin.legotv.mobile.util.GlideApp;
import com.alnolin.legotv.mobile.util.GlideRequest;
import com.alnolin.legotv.mobile.util.GlideRequests;
import com.alnolin.legotv.mobile.util.MaskTransformation;
import com.alnolin.legotv.mobile.util.ScreenUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeHeaderView extends ConstraintLayout {
    /**
     * Stays null when the view is built in edit mode; any setter branch that reads it then throws
     * through throwUninitializedPropertyAccessException.
     */
    private AbstractThemeHeaderBinding binding;

    public ThemeHeaderView(Context context, AttributeSet attributeSet) {
        // Passes mask 4 to the five-argument constructor: 4 & 2 is 0, so attributeSet is kept, and
        // 4 & 4 is non-zero, so the default style attribute becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ThemeHeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The layout editor gets a plain inflation without a binding, so the preview renders but
        // binding stays null.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.theme_header, this);
            return;
        }
        // Passing true attaches the inflated layout's children directly inside this
        // ConstraintLayout.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), (int) R.layout.theme_header, (ViewGroup) this, true);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflated, "DataBindingUtil.inflate(…theme_header, this, true)");
        this.binding = (AbstractThemeHeaderBinding) inflated;
    }

    public ThemeHeaderView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in the mask replaces an argument with its default: bit 2 swaps attributeSet
        // for null, and bit 4 swaps the style attribute for 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * A String or any other CharSequence is used as text and an Integer as a string resource id;
     * null and every other type leave the title unchanged.
     */
    public final void setHeaderTitle(Object obj) {
        if (obj instanceof String) {
            AbstractThemeHeaderBinding abstractThemeHeaderBinding = this.binding;
            if (abstractThemeHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            TextView textView = abstractThemeHeaderBinding.headerTitle;
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "binding.headerTitle");
            textView.setText((String) obj);
        } else if (obj instanceof CharSequence) {
            AbstractThemeHeaderBinding abstractThemeHeaderBinding2 = this.binding;
            if (abstractThemeHeaderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            TextView textView2 = abstractThemeHeaderBinding2.headerTitle;
            Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "binding.headerTitle");
            textView2.setText((CharSequence) obj);
        } else if (obj instanceof Integer) {
            AbstractThemeHeaderBinding abstractThemeHeaderBinding3 = this.binding;
            if (abstractThemeHeaderBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // setText(int) resolves the number as a string resource, so a value here must be a
            // valid resource id or the lookup throws.
            abstractThemeHeaderBinding3.headerTitle.setText(((Number) obj).intValue());
        }
    }

    /**
     * Dispatches on runtime type and ignores any type not listed.
     */
    public final void setHeaderImage(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "image");
        if (obj instanceof Integer) {
            AbstractThemeHeaderBinding abstractThemeHeaderBinding = this.binding;
            if (abstractThemeHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView = abstractThemeHeaderBinding.headerImage;
            if (imageView != null) {
                imageView.setImageResource(((Number) obj).intValue());
            }
        } else if (obj instanceof Drawable) {
            AbstractThemeHeaderBinding abstractThemeHeaderBinding2 = this.binding;
            if (abstractThemeHeaderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView2 = abstractThemeHeaderBinding2.headerImage;
            if (imageView2 != null) {
                imageView2.setImageDrawable((Drawable) obj);
            }
        } else if (obj instanceof Uri) {
            loadHeaderImage((Uri) obj);
        } else if (obj instanceof ResizeableUri) {
            bindHeaderImage((ResizeableUri) obj);
        }
    }

    /**
     * Does nothing for a null Uri. The image is center-cropped and then shaped by the mask
     * drawable, and the placeholder shows until the load finishes.
     */
    private final void loadHeaderImage(Uri uri) {
        if (uri != null) {
            AbstractThemeHeaderBinding abstractThemeHeaderBinding = this.binding;
            if (abstractThemeHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView = abstractThemeHeaderBinding.headerImage;
            if (imageView != null) {
                GlideRequest<Drawable> glideRequest = GlideApp.with(this).load(uri).applyTransforms(new CenterCrop(), new MaskTransformation(Integer.valueOf((int) R.drawable.mask_topbar_header)));
                Context context = getContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
                glideRequest.applyPlaceholder(AndroidUtilsKt.getDrawable(context, (int) R.drawable.placeholder_topbar)).into(imageView);
            }
        }
    }

    /**
     * Loads only when the ResizeableUri has a resizer and the device is a tablet; in every other
     * case the header image is left as it is.
     */
    private final void bindHeaderImage(final ResizeableUri resizeableUri) {
        if (resizeableUri.getResizer() != null) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
            if (ScreenUtils.isTablet(context)) {
                AbstractThemeHeaderBinding abstractThemeHeaderBinding = this.binding;
                if (abstractThemeHeaderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                ImageView imageView = abstractThemeHeaderBinding.headerImage;
                if (imageView != null) {
                    GlideRequests withView = GlideApp.with(this);
                    ImageResizer resizer = resizeableUri.getResizer();
                    Uri uri;
                    if (resizer != null) {
                        // Resizes to the view's measured width, which is 0 until the first layout
                        // pass. The height stays at its default of 0.
                        uri = resizer.resize(resizeableUri.getUri(),
                                imageView.getMeasuredWidth(), 0);
                    } else {
                        uri = null;
                    }
                    GlideRequest<Drawable> glideRequest = withView.load(uri).applyTransforms(new CenterCrop(), new MaskTransformation(Integer.valueOf((int) R.drawable.mask_topbar_header)));
                    Context placeholderContext = getContext();
                    Intrinsics.checkExpressionValueIsNotNull((Object) placeholderContext, "context");
                    // Returning true from onLoadFailed marks the failure as handled, so Glide does
                    // not put its error drawable into the target. The retry is posted to run on
                    // the view's message queue after this callback returns.
                    GlideRequest<Drawable> addListener = glideRequest.applyPlaceholder(AndroidUtilsKt.getDrawable(placeholderContext, (int) R.drawable.placeholder_topbar)).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Fall back to loading the original, unresized image
                            ThemeHeaderView.this.post(new Runnable() {
                                @Override
                                public final void run() {
                                    loadHeaderImage(resizeableUri.getUri());
                                }
                            });
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the view as
                            // usual.
                            return false;
                        }
                    });

                    addListener.into(imageView);

                }
            }
        }
    }

    /**
     * Uses the same dispatch as setHeaderImage, but targets the logo view.
     */
    public final void setHeaderLogo(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "image");
        if (obj instanceof Integer) {
            AbstractThemeHeaderBinding abstractThemeHeaderBinding = this.binding;
            if (abstractThemeHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView = abstractThemeHeaderBinding.headerLogo;
            if (imageView != null) {
                imageView.setImageResource(((Number) obj).intValue());
            }
        } else if (obj instanceof Drawable) {
            AbstractThemeHeaderBinding abstractThemeHeaderBinding2 = this.binding;
            if (abstractThemeHeaderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView2 = abstractThemeHeaderBinding2.headerLogo;
            if (imageView2 != null) {
                imageView2.setImageDrawable((Drawable) obj);
            }
        } else if (obj instanceof Uri) {
            loadHeaderLogo((Uri) obj);
        } else if (obj instanceof ResizeableUri) {
            bindHeaderLogo((ResizeableUri) obj);
        }
    }

    /**
     * Unlike loadHeaderImage, the Uri is not checked for null and no placeholder or transform is
     * applied. A failed load shows the title. A loaded logo hides the title with INVISIBLE, so the
     * title keeps its layout space.
     */
    private final void loadHeaderLogo(Uri uri) {
        GlideRequest<Drawable> addListener = GlideApp.with(this).load(uri).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Without a logo the title text is shown instead
                binding.headerTitle.setVisibility(View.VISIBLE);
                // Marked as handled, so Glide does not apply an error drawable to the logo view.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                binding.headerTitle.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        AbstractThemeHeaderBinding abstractThemeHeaderBinding = this.binding;
        if (abstractThemeHeaderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        addListener.into(abstractThemeHeaderBinding.headerLogo);
    }

    /**
     * Unlike bindHeaderImage there is no tablet check, and a ResizeableUri without a resizer still
     * loads its original Uri at the end.
     */
    private final void bindHeaderLogo(final ResizeableUri resizeableUri) {
        if (resizeableUri.getResizer() != null) {
            GlideRequests withView = GlideApp.with(this);
            AbstractThemeHeaderBinding abstractThemeHeaderBinding = this.binding;
            if (abstractThemeHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView = abstractThemeHeaderBinding.headerLogo;
            // Null when the binding has no logo view; 0 when the view has not been measured yet.
            Integer valueOf = imageView != null ? Integer.valueOf(imageView.getMeasuredHeight()) : null;
            ImageResizer resizer = resizeableUri.getResizer();
            Uri uri;
            if (resizer != null) {
                // The width stays at its default of 0 and the measured height is passed.
                uri = resizer.resize(resizeableUri.getUri(), 0, valueOf);
            } else {
                uri = null;
            }
            GlideRequest<Drawable> addListener = withView.load(uri).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Fall back to loading the original, unresized logo
                    ThemeHeaderView.this.post(new Runnable() {
                        @Override
                        public final void run() {
                            loadHeaderLogo(resizeableUri.getUri());
                        }
                    });
                    // A failed resized load is retried once with the original Uri; if that load
                    // also fails, loadHeaderLogo's own listener makes the title visible.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                        DataSource dataSource, boolean isFirstResource) {
                    // This listener only hides the title on success; showing it after a failure is
                    // left to the fallback load.
                    binding.headerTitle.setVisibility(View.INVISIBLE);
                    return false;
                }
            });

            AbstractThemeHeaderBinding abstractThemeHeaderBinding2 = this.binding;
            if (abstractThemeHeaderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) addListener.into(abstractThemeHeaderBinding2.headerLogo), "GlideApp.with(this)\n    ….into(binding.headerLogo)");
            return;
        }
        // Reached only when the ResizeableUri has no resizer.
        loadHeaderLogo(resizeableUri.getUri());
    }
}

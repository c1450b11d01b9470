/*
 * A ConstraintLayout that inflates the playlist header and sets its background color, title and
 * image from loosely typed values, choosing what to do by each value's runtime type. Resource ids
 * and drawables are set directly. A Uri is loaded with Glide, then cropped and masked. A
 * ResizeableUri is first resized to the image view's measured width, and if that load fails the
 * view falls back to the model's plain uri.
 */
package com.alnolin.legotv.mobile.feature.playlistdetail;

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

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alnolin.legotv.mobile.HeaderItemBinding;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;
import com.alnolin.legotv.mobile.util.GlideExtensionsKt;
import com.alnolin.legotv.mobile.util.GlideRequest;
import com.alnolin.legotv.mobile.util.GlideRequests;
import com.alnolin.legotv.mobile.util.MaskTransformation;
import com.alnolin.legotv.mobile.util.ScreenUtils;

/**
 * Header used to display backgroud color and logo.
 */
public final class PlaylistHeaderView extends ConstraintLayout {

    /**
     * Set only outside edit mode; every setter reads its views through it.
     */
    private HeaderItemBinding binding;

    /**
     * Lets the failure listener in loadHeaderModel reach the private loadImage.
     */
    public static final void access$loadImage(PlaylistHeaderView view, Uri uri) {
        view.loadImage(uri);
    }

    /**
     * Only an Integer is applied, as a color int on the root layout; any other type is ignored.
     */
    public final void setHeader(Object color) {
        if (color instanceof Integer) {
            HeaderItemBinding headerBinding = this.binding;
            headerBinding.rootLayout.setBackgroundColor(
                ((Number)color).intValue());
         }

    }

    /**
     * A String or other CharSequence is shown as text. An Integer goes to TextView.setText(int),
     * so it is read as a string resource id. Anything else leaves the title unchanged.
     */
    public final void setHeaderTitle(Object text) {
        HeaderItemBinding headerBinding;
         TextView titleView;
        if (text instanceof String) {
            headerBinding = this.binding;
            titleView = headerBinding.headerTitle;
            titleView.setText((CharSequence)text);
             } else if (text instanceof CharSequence) {
              headerBinding = this.binding;
             titleView = headerBinding.headerTitle;
              titleView.setText((CharSequence)text);
             } else if (text instanceof Integer) {
              headerBinding = this.binding;
              headerBinding.headerTitle.setText(((Number)text).intValue());
             }

       }

    /**
     * An Integer is treated as a drawable resource id and a Drawable is set as is. A Uri goes to
     * Glide and a ResizeableUri takes the resize path. Any other value, including null, changes
     * nothing.
     */
    public final void setHeaderImage(Object image) {
        ImageView imageView;
        if (image instanceof Integer) {
           HeaderItemBinding headerBinding = this.binding;
            imageView = headerBinding.borderImage;
           if (null != imageView) {
               imageView.setImageResource(
                       (Integer)image);
           }

        } else if (image instanceof Drawable) {
            HeaderItemBinding headerBinding = this.binding;
            imageView = headerBinding.borderImage;
           if (null != imageView) {
               imageView.setImageDrawable(
                       (Drawable)image);
           }

        } else if (image instanceof Uri) {
            this.loadImage((Uri)image);
        } else if (image instanceof ResizeableUri) {
            this.loadHeaderModel((ResizeableUri)image);
        }

    }


    /**
     * Loads the uri center-cropped and then cut by the top bar mask, showing the square
     * placeholder until it arrives; a null uri is ignored.
     */
    private final void loadImage(Uri uri) {
        if (uri != null) {

            HeaderItemBinding headerBinding = this.binding;
           ImageView imageView = headerBinding.borderImage;
           if (null != imageView) {
              GlideRequest<Drawable> request = GlideExtensionsKt.withView((View)this).load(uri)
                       .applyTransforms((Transformation)(new CenterCrop()), (Transformation)(new MaskTransformation(Integer.valueOf(com.alnolin.legotv.R.drawable.mask_topbar_header))));

              Context context = this.getContext();
               request.applyPlaceholder(AndroidUtilsKt.getDrawable(context, com.alnolin.legotv.R.drawable.placeholder_square)).into(imageView);
           }
       }

  }


    private final void loadHeaderModel(final ResizeableUri model) {
        // Loads only when the model has a resizer and the device is a tablet; otherwise the image
        // view is left as it was.
        if (model.getResizer() != null) {
           Context context = this.getContext();
            if (ScreenUtils.isTablet(context)) {
               HeaderItemBinding headerBinding = this.binding;
               ImageView imageView = headerBinding.borderImage;
               if (imageView != null) {
                GlideRequests requests = GlideExtensionsKt.withView((View)this);
                ImageView measuredView = this.binding.borderImage;
                Uri uri = null;
                if (measuredView != null) {
                    // The requested width is the view's measured width at call time, and 0 is
                    // passed as the resizer's second size argument.
                    int measuredWidth = measuredView.getMeasuredWidth();
                    ImageResizer resizer = model.getResizer();
                    if (resizer != null) {
                        uri = resizer.resize(model.getUri(), measuredWidth, 0);
                    }
                }
                GlideRequest<Drawable> request = requests.load(uri)
                       .applyTransforms((Transformation)(new CenterCrop()), (Transformation)(new MaskTransformation(Integer.valueOf(com.alnolin.legotv.R.drawable.mask_topbar_header))));

                context = this.getContext();
               request.applyPlaceholder(AndroidUtilsKt.getDrawable(context, com.alnolin.legotv.R.drawable.placeholder_topbar)).addListener((RequestListener) new RequestListener<Drawable>() {

                           // Falls back to the original uri when the resized image cannot be loaded.
                           @Override
                           public boolean onLoadFailed(GlideException e, Object imageModel, Target<Drawable> target, boolean isFirstResource) {

                               // Posting defers the fallback to a later pass of the view's message
                               // queue, so the new request into the same ImageView starts after
                               // Glide has finished handling this failure.
                               PlaylistHeaderView.this.post(new Runnable() {

                                   @Override
                                   public final void run() {

                                       PlaylistHeaderView.access$loadImage(PlaylistHeaderView.this, model.getUri());
                                   }
                               });
                               // Returning true tells Glide the failure is handled, so the
                               // target's own failure handling is skipped.
                               return true;
                           }

                           @Override
                           public boolean onResourceReady(Drawable resource, Object imageModel, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                               // Returning false lets Glide put the loaded drawable into the image
                               // view as usual.
                               return false;
                           }
                       }).into(imageView);
               }

           }
       }
    }

    public PlaylistHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both branches attach the inflated layout to this view; only the data binding branch
        // keeps a handle for the setters.
        if (this.isInEditMode()) {
            LayoutInflater.from(context).inflate(com.alnolin.legotv.R.layout.playlist_header, this);

       } else {
            ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), com.alnolin.legotv.R.layout.playlist_header, this, true);
           this.binding = (HeaderItemBinding)inflated;

       }

   }

    public PlaylistHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bits in mask pick defaults: bit 2 replaces attrs with null and bit 4 replaces
        // defStyleAttr with 0. For example, mask 4 with attrs A and style 7 becomes the call
        // (context, A, 0).
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The constructor Android uses when inflating the view from XML; it keeps attrs and passes
     * mask 4, so the style attribute defaults to 0.
     */
    public  PlaylistHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);

   }

}

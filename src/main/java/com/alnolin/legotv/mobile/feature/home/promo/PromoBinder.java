/*
 * Fills a promo view binding from a PromoItem. bind picks which of two background images is
 * visible from the screen width and the promo position. It then loads the phone, tablet and theme
 * logo images through Glide, sets the title and attaches the button's click listener. bind can be
 * called again with another item, and each call reapplies the visibility and any non-null images.
 */
package com.alnolin.legotv.mobile.feature.home.promo;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnolin.legotv.mobile.binding.PromoBinding;
import com.alnolin.legotv.mobile.storage.promo.PromoItem;

import kotlin.jvm.internal.Intrinsics;

public final class PromoBinder {

    private PromoItem promo;

    private final PromoBinding binding;
    private final boolean compact;

    public PromoBinder(PromoBinding viewPromoBinding, boolean compact) {
      Intrinsics.checkParameterIsNotNull(viewPromoBinding, "viewPromoBinding");
      this.binding = viewPromoBinding;
      this.compact = compact;
    }

    public final void bind(PromoItem promoItem, int promoPosition, View.OnClickListener onPromoClickListener, Context context) {
      Intrinsics.checkParameterIsNotNull(promoItem, "promoItem");
      Intrinsics.checkParameterIsNotNull(onPromoClickListener, "onClickListener");
      Intrinsics.checkParameterIsNotNull(context, "context");

      this.promo = promoItem;

      Resources resources = context.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
      // The portrait image is shown only for the promo at position 1 on screens at most 414dp
      // wide. For example, 375dp at position 1 shows backgroundImage, while 375dp at position 0,
      // or 800dp at position 1, shows backgroundImageLandscape.
      if (resources.getConfiguration().screenWidthDp <= 414 && promoPosition == 1) {
        ImageView backgroundImageLandscape = binding.backgroundImageLandscape;
        Intrinsics.checkExpressionValueIsNotNull(backgroundImageLandscape, "viewPromoBinding.backgroundImageLandscape");
        backgroundImageLandscape.setVisibility(View.GONE);
        ImageView backgroundImage = binding.backgroundImage;
        Intrinsics.checkExpressionValueIsNotNull(backgroundImage, "viewPromoBinding.backgroundImage");
        backgroundImage.setVisibility(View.VISIBLE);
      } else {
        ImageView backImageLandscape = binding.backgroundImageLandscape;
        Intrinsics.checkExpressionValueIsNotNull(backImageLandscape, "viewPromoBinding.backgroundImageLandscape");
        backImageLandscape.setVisibility(View.VISIBLE);
        ImageView backImage = binding.backgroundImage;
        Intrinsics.checkExpressionValueIsNotNull(backImage, "viewPromoBinding.backgroundImage");
        backImage.setVisibility(View.GONE);
      }

      // Each image is loaded whenever its URL is non-null, even into a view hidden above. A null
      // URL skips loading and leaves that view's current image as it was.
      String backgroundImageForPhone = promoItem.getBackgroundImageForPhone();
      if (backgroundImageForPhone != null) {
        ImageView backgroundImageForPhoneImageView = binding.backgroundImage;
        Intrinsics.checkExpressionValueIsNotNull(backgroundImageForPhoneImageView, "viewPromoBinding.backgroundImage");
        Uri parse = Uri.parse(backgroundImageForPhone);
        Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(it)");
        loadImage(backgroundImageForPhoneImageView, parse);
      }

      String backgroundImageForTablet = promoItem.getBackgroundImageForTablet();
      if (backgroundImageForTablet != null) {
        ImageView backgroundImageForTabletImageView = binding.backgroundImageLandscape;
        Intrinsics.checkExpressionValueIsNotNull(backgroundImageForTabletImageView, "viewPromoBinding.backgroundImageLandscape");
        Uri parse = Uri.parse(backgroundImageForTablet);
        Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(it)");
        loadImage(backgroundImageForTabletImageView, parse);
      }

      String themeLogo = promoItem.getThemeLogoImageUrl();
      if (themeLogo != null) {
        ImageView themeLogoImageView = binding.themeLogoImage;
        Intrinsics.checkExpressionValueIsNotNull(themeLogoImageView, "viewPromoBinding.themeLogoImage");
        Uri parse = Uri.parse(themeLogo);
        Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(it)");
        loadImage(themeLogoImageView, parse);
      }

      // The title is set on every call, so a rebind always replaces the previous promo's text.
      binding.promoTitle.setText(promoItem.getTitle());

      // Replaces any listener from an earlier bind, so only the latest callback fires.
      binding.promoButton.setOnClickListener(onPromoClickListener);
    }

    /**
     * Glide loads the image asynchronously using the view's context and places the result into the
     * given view. All three images in bind go through this method.
     */
    private void loadImage(ImageView backgroundImageForTabletImageView, Uri url) {
      Glide.with(backgroundImageForTabletImageView.getContext())
          .load(url)
          .into(backgroundImageForTabletImageView);
    }
  }

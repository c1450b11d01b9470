/*
 * Classifies the current screen from the Context's resource Configuration. Size buckets come from
 * masking screenLayout, orientation comes from the orientation field, and the combined checks AND
 * the two together.
 */
package com.alnolin.legotv.mobile.util;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenUtils {

  public static boolean isLarge(final Context context) {
    // Masking keeps only the size bits, so other flags packed into screenLayout don't affect the
    // comparison.
    return (context.getResources()
                .getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  public static boolean isTablet(final Context context) {
    return isLarge(context) || isXLarge(context);
  }

  /**
   * Any orientation other than ORIENTATION_PORTRAIT, including undefined, counts as landscape in
   * the checks below.
   */
  public static boolean isPortrait(final Context context) {
    return context.getResources()
        .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  public static boolean isXLarge(final Context context) {
    return (context.getResources()
                .getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
  }

  public static boolean isPhone(final Context context) {
    return !isTablet(context) && !isXLarge(context);
  }

  public static boolean isPhonePortrait(final Context context) {
    return isPhone(context) && isPortrait(context);
  }

  public static boolean isPhoneLandscape(final Context context) {
    return isPhone(context) && !isPortrait(context);
  }

  /**
   * Uses only isLarge, so an extra-large screen is neither tablet portrait nor tablet landscape,
   * even though isTablet accepts it.
   */
  public static boolean isTabletPortrait(final Context context) {
    return isLarge(context) && isPortrait(context);
  }

  public static boolean isTabletLandscape(final Context context) {
    return isLarge(context) && !isPortrait(context);
  }

  public static boolean isXLargePortrait(final Context context) {
    return isXLarge(context) && isPortrait(context);
  }

  public static boolean isXLargeLandscape(final Context context) {
    return isXLarge(context) && !isPortrait(context);
  }

}

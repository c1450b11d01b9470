package com.alnolin.sdk.parental.util;

import android.content.Intent;

import java.util.Locale;

/**
 * Language codes of the legal screens are "ll-rr" style tags, e.g. "en-US" or "da-dk".
 */
public final class LanguageUtils {

  private LanguageUtils() {
  }

  /**
   * The language passed in the intent's "LEGAL_LOCALE" extra, or else the device language as
   * "ll-RR".
   */
  public static String getLanguageFromIntent(Intent intent) {
    String language = intent != null ? intent.getStringExtra("LEGAL_LOCALE") : null;
    if (language != null) {
      return language;
    }
    Locale locale = Locale.getDefault();
    return locale.getLanguage() + "-" + locale.getCountry();
  }

  /**
   * "en-us" or "en_US" gives the locale with language "en" and country "US".
   */
  public static Locale toLocale(String languageCode) {
    String[] parts = languageCode.split("[-_]");
    return parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.US)) : new Locale(parts[0]);
  }
}

/*
 * Describes a selectable language from a Locale and an icon resource id, deriving code and
 * native-language names by default.
 */
package com.alnolin.legotv.mobile.storage.legal

import androidx.annotation.Keep
import java.util.Locale

/**
 * For Locale("de", "DE") the defaults give "de-DE", "Deutsch" and "Deutschland".
 */
@Keep
data class Language @JvmOverloads constructor(
        val locale: Locale,
        val icon: Int,
        val languageCode: String = locale.language + "-" + locale.country,
        val language: String = locale.getDisplayLanguage(locale).capitalize(),
        val country: String = locale.getDisplayCountry(locale).capitalize()
)

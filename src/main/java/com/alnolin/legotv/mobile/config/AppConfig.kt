package com.alnolin.legotv.mobile.config

/**
 * The SDK settings LEGOTVApplication hands to ConfigManager.init.
 */
class AppConfig {
    companion object {
        /**
         * The markets the app ships for. The first one is used when the device locale resolves to
         * none of them.
         */
        val sdkConfig: List<String> = listOf(
            "en-us", "cs-cz", "da-dk", "de-de", "en-gb", "es-ar", "es-es", "fi-fi", "fr-be", "fr-fr", "hu-hu",
            "it-it", "ja-jp", "ko-kr", "nb-no", "nl-be", "nl-nl", "pl-pl", "ru-ru", "sv-se", "zh-cn"
        )

        /**
         * Market aliases, from a requested market to a shipped one. The app defines none.
         */
        val sdkParameters: Map<String, String> = emptyMap()
    }
}

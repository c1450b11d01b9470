/*
 * Groups integer string identifiers in Strings; the shown code passes them to
 * Application.getString to build log lines and exception messages.
 */
package com.alnolin.sdk.core;

public final class Resources2 {
    /**
     * The market entries are picked by MarketException reason in ConfigManager.resolveLocale, and
     * the url entries by the three checks in isValidUrl.
     */
    public static final class Strings {
        public static final int appconfig_loader_json_syntax_exception = 2131689522;
        public static final int lego_market_invalid_form_error = 2131689588;
        public static final int lego_market_invalid_language_error = 2131689589;
        public static final int lego_market_invalid_region_error = 2131689590;
        public static final int lego_marketselector_no_markets = 2131689591;
        public static final int lego_url_invalid_error = 2131689592;
        public static final int lego_url_not_https_error = 2131689593;
        public static final int lego_url_null_error = 2131689594;
        public static final int legoconfigfile_downloadfailed_error = 2131689595;
        public static final int legocore_cache_error_deleting = 2131689596;
        public static final int legocore_config_file_missing_assetsfolder_error = 2131689597;
        public static final int legocore_config_missing_assetsfolder_error = 2131689598;
        public static final int legocore_configuration_no_injectedfile_found_info = 2131689599;
        /**
         * Logged with the configuration source name appended directly after it.
         */
        public static final int legocore_configuration_set_state = 2131689600;
        public static final int legocore_configurationurl_string_null_error = 2131689601;
        public static final int legocore_coreconfiguration_contentlanguage_null_exception_message = 2131689602;
        public static final int legocore_coreconfiguration_null_exception_message = 2131689603;
        /**
         * Used as a String.format pattern that receives the downloaded language tag first and the
         * resolved one second.
         */
        public static final int legocore_downloaded_market_differslocale_error = 2131689604;
        /**
         * Message of the AlreadyInitializedException thrown on a second createInstance.
         */
        public static final int legocore_init_error = 2131689605;
        public static final int legocore_missing_configfile_exception = 2131689606;
        /**
         * Followed in the log by the exception message and then by the
         * legocore_cache_error_deleting text.
         */
        public static final int legocore_parsing_cached_error = 2131689607;
        public static final int legocore_parsing_download_error = 2131689608;
        public static final int legocore_parsing_injected_error = 2131689609;
        public static final int legocore_use_existing_configuration_info = 2131689610;
        public static final int legotransport_bodyresult_error = 2131689612;
        public static final int legotransport_invalid_url_error = 2131689613;
        public static final int legotransport_offlinemode_error = 2131689614;
        public static final int legotransport_request_failed_error = 2131689615;
        public static final int legotransport_unsuccesfull_response_error = 2131689616;
        public static final int status_bar_notification_info_overflow = 2131689655;
        public static final int version_invalid_format_exception = 2131689675;
        public static final int version_notnull_exception = 2131689676;
    }
}

/*
 * Builds an in-memory view of the app configuration from a JSON string and exposes its fields and
 * nested maps. Every constructor ends in load. load parses the text with AppConfigDeserializer,
 * copies the fields, adds an experience query parameter to one nested endpoint URL and turns the
 * content language into a LocaleId; a parse or locale failure throws ConfigException. Before
 * loading, the locale-replacing constructor rewrites the raw JSON text so that another language
 * tag takes the place of the configured one.
 */
package com.alnolin.sdk.core.config;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.alnolin.sdk.core.Resources2.Strings;
import com.alnolin.sdk.core.exceptions.ConfigException;
import com.alnolin.sdk.core.exceptions.MarketException;
import com.alnolin.sdk.core.locale.LocaleId;
import com.alnolin.sdk.core.logging.LEGOLog;
import com.alnolin.sdk.core.util.NestedMapUtils;

import java.util.Map;

public class Configuration2 {

    private String name;
    private String version;
    private String experience;
    private String minimumVersion;
    private String killSwitch;
    private String tracking;
    private LocaleId locale;
    private Map<String, Object> assets;
    private Map<String, Object> customValues;
    private Map<String, Object> endpoints;
    private Map<String, Object> configuration;
    private final Application application;

    public Configuration2(String jsonFile) {
        application = com.alnolin.sdk.core.ConfigManager.getApplication();
        load(jsonFile);
    }

    public Configuration2(String jsonFile, LocaleId replaceOldLanguageIdWithThisId) {
        application = com.alnolin.sdk.core.ConfigManager.getApplication();
        // Parses once only to learn the configured content language; load parses the text again
        // after the rewrite.
        AppConfig config = parse(jsonFile);
        LocaleId oldContentLanguage = null;
        if (config != null) {
            try {
                // An invalid content language is only logged here, which leaves oldContentLanguage
                // null so the text is loaded unchanged.
                oldContentLanguage = new LocaleId(config.getContentLanguage());
            } catch (com.alnolin.sdk.core.exceptions.MarketException e) {
                e.printStackTrace();
            }
            if (oldContentLanguage == null || TextUtils.isEmpty(oldContentLanguage.toLanguageTag())
                    || replaceOldLanguageIdWithThisId == null || TextUtils.isEmpty(replaceOldLanguageIdWithThisId.toLanguageTag())) {
                load(jsonFile);
                return;
            }
            // Replaces each occurrence of the old tag in the raw text, first as written and then
            // lower-cased. With old "da-DK" and new "en-US", "da-DK" becomes "en-US" and "da-dk"
            // becomes "en-us", including the content language itself, so load yields en-US. The
            // tags act as regular expressions, which match letter-and-hyphen tags literally.
            jsonFile = jsonFile
                    .replaceAll(oldContentLanguage.toLanguageTag(), replaceOldLanguageIdWithThisId.toLanguageTag())
                    .replaceAll(oldContentLanguage.toLanguageTag().toLowerCase(), replaceOldLanguageIdWithThisId.toLanguageTag().toLowerCase());
            load(jsonFile);
        } else {
            load(jsonFile);
        }
    }

    public Configuration2(String jsonFile, Application application) {
        this.application = application;
        load(jsonFile);
    }

    public String getName() {
        return name;
    }

    /**
     * Only a kill switch value of "1" counts as on.
     */
    public boolean isKillSwitchOn() {
        return this.killSwitch.equalsIgnoreCase("1");
    }

    public String getVersion() {
        return this.version;
    }

    public String getExperience() {
        return this.experience;
    }

    public String getMinimumVersion() {
        return this.minimumVersion;
    }

    public LocaleId getLocale() {
        return locale;
    }

    /**
     * The market is the config's locale.
     */
    public LocaleId getMarket() {
        return locale;
    }

    public Map<String, Object> getConfiguration() {
        return this.configuration;
    }

    public Map<String, Object> getEndpoints() {
        return this.endpoints;
    }

    public Map<String, Object> getCustomValues() {
        return this.customValues;
    }

    private void load(String jsonFile) {
        AppConfig config = parse(jsonFile);
        if (config == null) {
            throw new ConfigException(application.getString(Strings.legocore_coreconfiguration_null_exception_message));
        }
        this.name = config.getName();
        this.killSwitch = config.getKillSwitch();
        this.version = config.getVersion();
        this.experience = config.getExperience();
        this.minimumVersion = config.getMinimumVersion();
        this.tracking = config.getTracking();
        this.assets = config.getAssets();
        this.endpoints = config.getEndpoints();
        this.customValues = config.getCustomValues();
        this.configuration = config.getConfiguration();
        // Must run after configuration and experience are set, since it reads both.
        appendExperienceParam();
        try {
            // Parsed last, so a bad content language throws after the other fields are set; load
            // runs only from constructors, so that throw aborts construction.
            this.locale = new LocaleId(config.getContentLanguage());
        } catch (MarketException e) {
            throw new ConfigException(application.getString(Strings.legocore_coreconfiguration_contentlanguage_null_exception_message));
        }
    }

    private void appendExperienceParam() {
        // Reads the endpoint URL at a four-level key path in the configuration map; when the
        // lookup returns null, nothing changes.
        String url = NestedMapUtils.getNestedString(this.configuration, "commonconfigurations", "legoid", "endpoints", "legoidconfiguration");
        if (url != null) {
            Uri uri = Uri.parse(url);
            // An existing experience parameter is left as it is, so the value in the JSON wins
            // over the experience field.
            String xPerience = uri.getQueryParameter("experience");
            if (xPerience != null) {
                return;
            } else {
                // For an experience of "beta", a URL whose query is a=1 gets the query
                // a=1&experience=beta.
                Uri newUrl = uri.buildUpon().appendQueryParameter("experience", experience).build();
                // Walks the same key path to put the new URL back into the nested map, relying on
                // Gson having decoded nested objects as LinkedTreeMap.
                LinkedTreeMap legoid = (LinkedTreeMap) this.configuration.get("commonconfigurations");
                LinkedTreeMap commonendpoints = (LinkedTreeMap) legoid.get("legoid");
                LinkedTreeMap endpoints = (LinkedTreeMap) commonendpoints.get("endpoints");
                endpoints.put("legoidconfiguration", newUrl.toString());
            }
        }
    }

    /**
     * Returns null for null text or for JSON that Gson rejects, and logs a warning.
     * JsonSyntaxException is caught first because it is a subclass of JsonParseException, and it
     * logs a fixed resource message instead of the exception text.
     */
    private AppConfig parse(String jsonFile) {
        if (jsonFile != null) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(AppConfig.class, new AppConfigDeserializer())
                    .create();

            try {
                return gson.fromJson(jsonFile, AppConfig.class);
            } catch (JsonSyntaxException e) {
                LEGOLog.warning(application.getString(Strings.appconfig_loader_json_syntax_exception));
                return null;
            } catch (JsonParseException e) {
                LEGOLog.warning(e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Compares every parsed field and compares the four maps by content, allowing null; the
     * application is not part of equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Configuration2 that = (Configuration2) o;
        if (!name.equals(that.name)) {
            return false;
        }
        if (!version.equals(that.version)) {
            return false;
        }
        if (!experience.equals(that.experience)) {
            return false;
        }
        if (!minimumVersion.equals(that.minimumVersion)) {
            return false;
        }
        if (!killSwitch.equals(that.killSwitch)) {
            return false;
        }
        if (!tracking.equals(that.tracking)) {
            return false;
        }
        if (!locale.equals(that.locale)) {
            return false;
        }
        if (assets != null ? !assets.equals(that.assets) : that.assets != null) {
            return false;
        }
        if (customValues != null ? !customValues.equals(that.customValues) : that.customValues != null) {
            return false;
        }
        if (endpoints != null ? !endpoints.equals(that.endpoints) : that.endpoints != null) {
            return false;
        }
        return configuration != null ? configuration.equals(that.configuration) : that.configuration == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiply-by-31 scheme, so equal
        // configurations give equal hashes.
        int result = name.hashCode();
        result = 31 * result + version.hashCode();
        result = 31 * result + experience.hashCode();
        result = 31 * result + minimumVersion.hashCode();
        result = 31 * result + killSwitch.hashCode();
        result = 31 * result + tracking.hashCode();
        result = 31 * result + locale.hashCode();
        result = 31 * result + (assets != null ? assets.hashCode() : 0);
        result = 31 * result + (customValues != null ? customValues.hashCode() : 0);
        result = 31 * result + (endpoints != null ? endpoints.hashCode() : 0);
        result = 31 * result + (configuration != null ? configuration.hashCode() : 0);
        return result;
    }
}

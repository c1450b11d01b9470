/*
 * Holds the fields Gson binds from the configuration section of the config JSON. SerializedName
 * maps seven string fields, all marked with ExposedField, to keys such as "@name" and
 * "minimumversion", and keeps three nested sections as generic maps. The configuration map has no
 * SerializedName; the deserializer replaces it afterwards with the whole section through the
 * package-private setter.
 */
package com.alnolin.sdk.core.config;

import com.google.gson.annotations.SerializedName;
import com.alnolin.sdk.core.util.ExposedField;

import java.util.Map;

class AppConfig {

    @SerializedName("@name")
    @ExposedField
    private String name;
    @SerializedName("@contentlanguage")
    @ExposedField
    private String contentLanguage;
    @ExposedField
    @SerializedName("@version")
    private String version;
    @ExposedField
    @SerializedName("experience")
    private String experience;
    @ExposedField
    @SerializedName("minimumversion")
    private String minimumVersion;
    @ExposedField
    @SerializedName("killswitch")
    private String killSwitch;
    @ExposedField
    @SerializedName("tracking")
    private String tracking;
    @SerializedName("assets")
    private Map<String, Object> assets;
    @SerializedName("customvalues")
    private Map<String, Object> customValues;
    @SerializedName("endpoints")
    private Map<String, Object> endpoints;
    /**
     * Holds the entire section as a map, so keys that are not modelled above can still be reached.
     */
    private Map<String, Object> configuration;

    public String getName() {
        return name;
    }

    public String getContentLanguage() {
        return contentLanguage;
    }

    public String getVersion() {
        return version;
    }

    public String getExperience() {
        return experience;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getKillSwitch() {
        return killSwitch;
    }

    public String getTracking() {
        return tracking;
    }

    public Map<String, Object> getAssets() {
        return assets;
    }

    public Map<String, Object> getCustomValues() {
        return customValues;
    }

    public Map<String, Object> getEndpoints() {
        return endpoints;
    }

    public Map<String, Object> getConfiguration() {
        return configuration;
    }

    /**
     * Package-private; the deserializer calls it after binding the typed fields.
     */
    void setConfiguration(Map<String, Object> configuration) {
        this.configuration = configuration;
    }
}

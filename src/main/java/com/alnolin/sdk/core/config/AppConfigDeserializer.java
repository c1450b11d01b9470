/*
 * Turns the root config JSON into an AppConfig by binding only its "configuration" object, once
 * into the typed fields and once into a generic map stored with setConfiguration.
 */
package com.alnolin.sdk.core.config;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.alnolin.sdk.core.util._JsonDeserializer;

import java.lang.reflect.Type;
import java.util.Map;

class AppConfigDeserializer extends _JsonDeserializer {

    @Override
    public Object deserializeObject(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return readAppConfig(json, typeOfT, context);
    }

    public AppConfig readAppConfig(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonElement section = json.getAsJsonObject().get("configuration");

        // Uses a plain Gson instance so that binding the section does not re-enter this
        // deserializer, which is registered for AppConfig.
        AppConfig config = new Gson().fromJson(section, typeOfT);

        Type mapType = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> native_config = new Gson().fromJson(section, mapType);
        config.setConfiguration(native_config);

        return config;
    }
}

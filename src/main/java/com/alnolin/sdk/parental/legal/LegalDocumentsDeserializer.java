/*
 * Gson adapter that maps a JSON object to LegalDocuments by reflection, using a fresh Gson.
 */
package com.alnolin.sdk.parental.legal;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.alnolin.sdk.core.util._JsonDeserializer;

import java.lang.reflect.Type;

class LegalDocumentsDeserializer extends _JsonDeserializer {
  @Override
  public Object deserializeObject(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
    return deserializeDocuments(json, type, context);
  }

  public LegalDocuments deserializeDocuments(JsonElement json, Type type, JsonDeserializationContext context)
      throws JsonParseException {
    JsonObject o = json.getAsJsonObject();
    // The fresh Gson has no adapter for LegalDocuments, so this call does not re-enter the
    // adapter; nested values use Gson's default mapping.
    return new Gson().fromJson(o, LegalDocuments.class);
  }
}

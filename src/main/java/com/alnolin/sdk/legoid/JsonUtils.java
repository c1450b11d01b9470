/*
 * Converts org.json values into plain Java collections: each JSONObject becomes a HashMap and each
 * JSONArray becomes an ArrayList, recursively at every depth. Scalars and the JSONObject.NULL
 * sentinel are kept as they are. For example, {"a":[1,{"b":2}]} becomes a map from "a" to a list
 * holding 1 and a map from "b" to 2.
 */
package com.alnolin.sdk.legoid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static final JsonUtils INSTANCE = new JsonUtils();

    private JsonUtils() {
    }

    public final Map<String, Object> toMap(JSONObject json) throws JSONException {
        Intrinsics.checkParameterIsNotNull(json, "json");
        Map<String, Object> map = new HashMap<>();
        // Only the JSONObject.NULL sentinel, compared by reference, yields the fresh empty map.
        // Any real object, even an empty one, is converted.
        return json != JSONObject.NULL ? this.jsonObjectToMap(json) : map;
    }

    public final Map<String, Object> jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            // A JSONException from get propagates to the caller, and the partly filled map is
            // discarded.
            Object value = jsonObject.get(key);
            if (value instanceof JSONArray) {
               // Recursion depth equals the nesting depth of the JSON, so very deep input uses a
               // matching amount of stack.
               value = INSTANCE.jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
               value = INSTANCE.jsonObjectToMap((JSONObject) value);
            }

            Intrinsics.checkExpressionValueIsNotNull(key, "key");
            Intrinsics.checkExpressionValueIsNotNull(value, "value");
            map.put(key, value);
        }

        return map;
    }

    public final List<Object> jsonArrayToList(JSONArray array) throws JSONException {
        Intrinsics.checkParameterIsNotNull(array, "array");
        ArrayList<Object> list = new ArrayList<>();
        int index = 0;
        int length = array.length();

        while (index < length) {
            // Walks indices 0 to length-1, so the list keeps the array's order. An empty array
            // gives an empty list.
            Object value = array.get(index);
            if (value instanceof JSONArray) {
               value = INSTANCE.jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
               value = INSTANCE.jsonObjectToMap((JSONObject) value);
            }

            list.add(value);
            ++index;
        }

        return list;
    }
}

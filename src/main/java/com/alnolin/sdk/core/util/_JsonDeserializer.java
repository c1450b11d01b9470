/*
 * Base Gson deserializer: a subclass builds the object, and then every field annotated
 * ExposedField that is declared on the object's runtime class must be non-null. A null field
 * raises a JsonParseException naming it, so incomplete JSON fails the whole parse instead of
 * producing a partly empty object.
 */
package com.alnolin.sdk.core.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public abstract class _JsonDeserializer<T> implements JsonDeserializer<T>{

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        T object = deserializeObject(json, typeOfT, context);
        validateRequiredFields(object);
        return object;
    }

    protected abstract T deserializeObject(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;

    private void validateRequiredFields(Object obj) throws JsonParseException {
        // getDeclaredFields covers only the runtime class itself, not its superclasses; primitive
        // fields are boxed by field.get and are never null.
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (field.getAnnotation(ExposedField.class) != null) {
                try {
                    // Needed to read private annotated fields; if access is still refused, a
                    // generic parse error is thrown instead.
                    field.setAccessible(true);
                    if (field.get(obj) == null) {
                        throw new JsonParseException("The following fields are missing in the JSON file: " + field.getName());
                    }
                }catch (IllegalAccessException e){
                    throw new JsonParseException("Problem reading the JSON, please validate the content");
                }
            }
        }
    }
}

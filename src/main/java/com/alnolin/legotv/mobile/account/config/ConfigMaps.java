/*
 * Looks up a key in a parsed configuration map and returns its value as a nested map, so callers
 * can walk a path of keys one level at a time.
 */
package com.alnolin.legotv.mobile.account.config;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ConfigMaps {
    public static final Map<?, ?> getMapOrException(Map<?, ?> map, String str) {
        Intrinsics.checkParameterIsNotNull(map, "$this$getMapOrException");
        Intrinsics.checkParameterIsNotNull(str, "key");
        // A missing key and a present value that is not a Map both throw IllegalStateException,
        // with different messages. A null value counts as not a Map, because null is never an
        // instance of Map.
        if (map.containsKey(str)) {
            Object obj = map.get(str);
            if (obj instanceof Map) {
                return (Map) obj;
            }
            throw new IllegalStateException(("Invalid mandatory property key: " + str + ", value: " + obj).toString());
        }
        throw new IllegalStateException(("Missing mandatory property: " + str).toString());
    }
}

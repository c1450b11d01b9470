/*
 * Looks up a key in a configuration map and returns it as an android.net.Uri. It throws
 * IllegalStateException when the key is missing or its value is not a valid URL.
 */
package com.alnolin.legotv.mobile.account.config;

import android.net.Uri;
import android.webkit.URLUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class UriParser {
    public static final Uri getUriOrException(Map<?, ?> map, String str) {
        Intrinsics.checkParameterIsNotNull(map, "$this$getUriOrException");
        Intrinsics.checkParameterIsNotNull(str, "key");
        if (map.containsKey(str)) {
            Object obj = map.get(str);
            if (obj != null) {
                // The value is cast directly, so a non-String value such as a number throws
                // ClassCastException here instead of the IllegalStateException below.
                String endpoint = (String) obj;
                // A string that URLUtil.isValidUrl rejects reaches the "Invalid URI" error, as
                // does a null value, and the message prints the offending value.
                if (URLUtil.isValidUrl(endpoint)) {
                    Uri parse = Uri.parse(endpoint);
                    Intrinsics.checkExpressionValueIsNotNull((Object) parse, "Uri.parse(endpoint)");
                    return parse;
                }
            }
            throw new IllegalStateException(("Invalid URI at: " + str + ", endpoint: " + obj).toString());
        }
        throw new IllegalStateException(("Missing mandatory property: " + str).toString());
    }
}

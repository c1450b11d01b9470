/*
 * Follows a path of keys through nested String-keyed maps and returns the leaf value as a string.
 * It returns null for null or empty input, a null key or a missing step.
 */
package com.alnolin.sdk.core.util;

import java.util.Map;

public final class NestedMapUtils {
    public static String getNestedString(Map<String, Object> data, String... path) {
        if (data == null || path == null || path.length == 0) {
            return null;
        }
        for (int i = 0; i < path.length; i++) {
            String str = path[i];
            if (str == null) {
                return null;
            }

            // Intermediate keys must map to Maps, or the unchecked cast throws ClassCastException.
            // For example, {"a":{"b":5}} with path "a","b" gives "5".
            if (i != path.length - 1) {
                if (!data.containsKey(str)) {
                    return null;
                }

                data = (Map<String, Object>)data.get(str);
            } else {
                Object result = data.get(str);
                return result != null ? result.toString() : null;
            }
        }
        return null;
    }


}

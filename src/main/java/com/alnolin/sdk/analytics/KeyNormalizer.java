/*
 * Example: "Star Wars!" becomes "star_wars-"; null becomes an empty string.
 */
package com.alnolin.sdk.analytics;

class KeyNormalizer {

    static String normalize(String input) {
        if (input != null) {
            return input.toLowerCase().replaceAll(" ", "_").replaceAll("[^0-9a-z:\\-_]", "-");
        }
        return "";
    }
}

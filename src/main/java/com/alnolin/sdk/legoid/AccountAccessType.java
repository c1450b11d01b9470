/*
 * Enumerates two account access levels, each carrying a lowercase string label returned by
 * getLabel.
 */
package com.alnolin.sdk.legoid;

public enum AccountAccessType {
    FULL("full"),
    ANONYMOUS("anonymous");

    private final String label;

    public final String getLabel() {
        return this.label;
    }

    private AccountAccessType(String label) {
        this.label = label;
    }
}

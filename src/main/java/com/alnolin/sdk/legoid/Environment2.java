package com.alnolin.sdk.legoid;

/**
 * Lists the environment types and associates a prefix string with each type.
 */
public enum Environment2 {
    QA("QA."),
    DEV("DEV."),
    LIVE("");

    private final String prefix;

    /**
     * Each constant passes its prefix here once, and the field never changes after.
     */
    Environment2(String prefix) {
        this.prefix = prefix;
    }
}

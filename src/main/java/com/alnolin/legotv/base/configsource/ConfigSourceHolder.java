package com.alnolin.legotv.base.configsource;

import b.a.i.c_2;

import com.alnolin.sdk.core.events.ConfigUpdateListener;
import com.alnolin.sdk.core.util.LEGOConfigFileSource;

/**
 * Receives config updates and hands each non-null source to subscribers of getSource().
 */
public final class ConfigSourceHolder implements ConfigUpdateListener {
    public static final Companion Companion = new Companion();

    private final c_2<LEGOConfigFileSource> sourceSubject;
    public c_2<LEGOConfigFileSource> getSource() {
        return sourceSubject;
    }

    public ConfigSourceHolder() {
        // Replays the latest source to new subscribers.
        sourceSubject = c_2.a(1);
    }

    @Override
    public void onConfigUpdate(LEGOConfigFileSource source) {
        // A null update returns here and never reaches the subject.
        if (null == source) return;
        sourceSubject.a_(source);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

/*
 * Acts as a config-update listener and republishes each non-null config file source through a
 * replay subject that keeps one item. A subscriber that arrives after an update still gets the
 * latest source, then every later one.
 */
package com.alnolin.legotv.base.configsource;

import io.reactivex.subjects.ReplaySubject;

import com.alnolin.sdk.core.events.ConfigUpdateListener;
import com.alnolin.sdk.core.util.LEGOConfigFileSource;

public final class ConfigSourceHolder implements ConfigUpdateListener {
    /**
     * Holds no members.
     */
    public static final Companion Companion = new Companion();

    private final ReplaySubject<LEGOConfigFileSource> sourceSubject;
    /**
     * Subscribers get the cached latest source first, then live updates.
     */
    public ReplaySubject<LEGOConfigFileSource> getSource() {
        return sourceSubject;
    }

    public ConfigSourceHolder() {
        // Replays the latest source to new subscribers.
        sourceSubject = ReplaySubject.createWithSize(1);
    }

    @Override
    public void onConfigUpdated(LEGOConfigFileSource source) {
        // Null is dropped because RxJava subjects reject null values in onNext.
        if (null == source) return;
        sourceSubject.onNext(source);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

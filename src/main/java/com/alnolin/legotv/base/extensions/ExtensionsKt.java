/*
 * Small helpers used across the app: adding to a CompositeDisposable, loading drawables through
 * ContextCompat, reading string values from a Configuration2, and registering a receiver for the
 * kill-switch and force-update broadcasts.
 */
package com.alnolin.legotv.base.extensions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.alnolin.sdk.core.config.Configuration2;
import com.alnolin.sdk.core.util.NestedMapUtils;

import java.util.Arrays;

public final class ExtensionsKt {
    public static final void plusAssign(CompositeDisposable $this$plusAssign, Disposable disposable) {
        $this$plusAssign.add(disposable);
    }

    public static final Drawable getCompatDrawable(Context $this$getCompatDrawable, int drawableId) {
        return ContextCompat.getDrawable($this$getCompatDrawable, drawableId);
    }

    public static final String read(Configuration2 $this$read, String... values) {
        // The vararg keys are passed as one path into the configuration map, for example
        // ("commonconfigurations", "appdialogue", "customvalues", "warning"). ForceUpdatePrompt
        // treats a null result as a missing value.
        return NestedMapUtils.getNestedString($this$read.getConfiguration(), Arrays.copyOf(values, values.length));
    }

    public static final String getCustomValue(Configuration2 $this$getCustomValue, String key) {
        // Looks up a single key in the custom-values map instead of following a path from the root
        // configuration.
        return NestedMapUtils.getNestedString($this$getCustomValue.getCustomValues(), key);
    }

    public static final void registerForceUpdateReceiver(Context $this$registerForceUpdateReceiver, BroadcastReceiver forceUpdateReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("KILL_SWITCH_ACTION");
        filter.addAction("FORCE_UPDATE_ACTION");
        // Registration goes through LocalBroadcastManager, so only broadcasts sent in-process
        // through that manager reach the receiver. Unregistering must use the same manager with
        // the same receiver.
        LocalBroadcastManager.getInstance($this$registerForceUpdateReceiver).registerReceiver(forceUpdateReceiver, filter);
    }
}

package com.alnolin.legotv.base.extensions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;

import b.a.b.b_2;
import b.a.b.c_2;

import com.alnolin.sdk.core.config.Configuration2;
import com.alnolin.sdk.core.util.NestedMapUtils;

import java.util.Arrays;

public final class ExtensionsKt {
    public static final void plusAssign(b_2 $this$plusAssign, c_2 disposable) {
        $this$plusAssign.a(disposable);
    }

    public static final Drawable getCompatDrawable(Context $this$getCompatDrawable, int drawableId) {
        return androidx.core.a.a_2.a($this$getCompatDrawable, drawableId);
    }

    public static final String read(Configuration2 $this$read, String... values) {
        // The keys form a path into the configuration map, in the order given, outermost first.
        return NestedMapUtils.getNestedString($this$read.getConfiguration(), Arrays.copyOf(values, values.length));
    }

    public static final String getCustomValue(Configuration2 $this$getCustomValue, String key) {
        // Looks up one key in the custom values, not in the main configuration map.
        return NestedMapUtils.getNestedString($this$getCustomValue.getCustomValues(), key);
    }

    /**
     * Both actions go to the same receiver, so the receiver must check the intent action to tell a
     * kill switch from a forced update.
     */
    public static final void registerForceUpdateReceiver(Context $this$registerForceUpdateReceiver, BroadcastReceiver forceUpdateReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("KILL_SWITCH_ACTION");
        filter.addAction("FORCE_UPDATE_ACTION");
        androidx.i.a.a_2.a($this$registerForceUpdateReceiver).a(forceUpdateReceiver, filter);
    }
}

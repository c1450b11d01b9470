/*
 * Builds Configuration2 objects from JSON that differ only in killswitch and minimumversion, and
 * passes each one to UpdateEnforcer. The test records the action of every KILL_SWITCH_ACTION or
 * FORCE_UPDATE_ACTION local broadcast in actions. Each call idles the main looper, so its
 * broadcast is recorded before the next call. This makes actions an ordered log of all the calls
 * in a test.
 */
package com.alnolin.sdk.core.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Kill switch and forced update are decided from the config against the app's versionName 1.0.0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateEnforcerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> actions = new ArrayList<>();

    @Before
    public void listen() {
        IntentFilter filter = new IntentFilter("KILL_SWITCH_ACTION");
        filter.addAction("FORCE_UPDATE_ACTION");
        // Registered before each test, so no broadcast from the first enforce call is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);
    }

    @Test
    public void killSwitchWinsOverAnOutdatedVersion() {
        enforce("1", "2.0.0");
        // Killswitch "1" with a minimum of 2.0.0, above the installed 1.0.0, yields only the kill
        // action; no update action is sent alongside it.
        assertEquals(Collections.singletonList("KILL_SWITCH_ACTION"), actions);
    }

    @Test
    public void aMinimumAboveTheInstalledVersionForcesAnUpdate() {
        enforce("0", "1.0.1");
        enforce("0", "1.0.0");
        enforce("0", "");
        // One entry in all: 1.0.1 is above 1.0.0 and forces an update, while an equal minimum and
        // an empty minimum send nothing.
        assertEquals(Arrays.asList("FORCE_UPDATE_ACTION"), actions);
    }

    private void enforce(String killSwitch, String minimumVersion) {
        Configuration2 config = new Configuration2("{\"configuration\":{\"@name\":\"tvapp\",\"@contentlanguage\":\"en-GB\","
                + "\"@version\":\"1\",\"experience\":\"tvapp\",\"minimumversion\":\"" + minimumVersion + "\","
                + "\"killswitch\":\"" + killSwitch + "\",\"tracking\":\"0\"}}", app);
        new UpdateEnforcer(app).enforce(config);
        // Delivers the broadcast queued by enforce before the caller checks actions or calls
        // again.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

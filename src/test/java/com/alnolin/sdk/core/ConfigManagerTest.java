/*
 * Starts ConfigManager twice in one process. The first start has no config URL, so only the
 * bundled config applies. Before the second start the test puts a version 2 config into
 * CacheManager under lego_app_config_key and clears the singleton. A ConfigUpdateReceiver appends
 * the source of each LEGO_CONFIG_UPDATED broadcast to sources. Each init is followed by idling the
 * main looper, so that broadcast arrives before the checks.
 */
package com.alnolin.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.alnolin.sdk.core.cache.CacheManager;
import com.alnolin.sdk.core.events.ConfigUpdateReceiver;
import com.alnolin.sdk.core.util.LEGOConfigFileSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The bundled config is applied at start; a newer cached download wins over it on the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<LEGOConfigFileSource> sources = new ArrayList<>();

    @Test
    public void bundledConfigFirstThenTheNewerCachedOne() throws Exception {
        // The receiver is registered before the first init so the Bundle broadcast is caught too;
        // sources then grows by one entry per broadcast across both starts.
        LocalBroadcastManager.getInstance(app).registerReceiver(new ConfigUpdateReceiver(sources::add),
                new IntentFilter("com.alnolin.sdk.core.LEGO_CONFIG_UPDATED"));

        // No config URL: nothing is downloaded.
        ConfigManager.init(app, null, Collections.singletonList("en-gb"), null);
        // LocalBroadcastManager hands broadcasts to receivers through a main-looper handler, so
        // nothing reaches sources until the looper runs its queue.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(LEGOConfigFileSource.Bundle), sources);
        assertEquals("1", ConfigManager.getConfig().getVersion());
        assertEquals("https://tvapp.company.example/", ConfigManager.getConfig().getEndpoints().get("tvapp"));

        // What an accepted download leaves in the cache: the same config, version 2.
        String bundled = ConfigManager.getConfig().getName();
        // The name is copied from the bundled config so the cached JSON describes the same
        // configuration; the later checks look only at its version and its tvapp endpoint.
        String newer = "{\"configuration\":{\"@name\":\"" + bundled + "\",\"@contentlanguage\":\"en-GB\",\"@version\":\"2\","
                + "\"experience\":\"tvapp\",\"minimumversion\":\"1.0.0\",\"killswitch\":\"0\",\"tracking\":\"0\","
                + "\"endpoints\":{\"tvapp\":\"https://tvappv2.company.example/\"}}}";
        new CacheManager(app).put("lego_app_config_key", new ByteArrayInputStream(newer.getBytes("UTF-8")));

        restartProcess();
        ConfigManager.init(app, null, Collections.singletonList("en-gb"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 because index 0 still holds the Bundle entry from the first start, so this is
        // the second start's first broadcast.
        assertEquals(LEGOConfigFileSource.Cached, sources.get(1));
        assertEquals("2", ConfigManager.getConfig().getVersion());
        assertEquals("https://tvappv2.company.example/", ConfigManager.getConfig().getEndpoints().get("tvapp"));
    }


    /**
     * Setting the static field to null, with the target argument ignored for a static field, lets
     * the next init build a new manager as a fresh process would.
     */
    private void restartProcess() throws Exception {
        // ConfigManager holds one instance per process.
        Field instance = ConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}

/*
 * Runs LauncherActivity twice around AppRun.restartProcess against a Backend, checking the source
 * configProvider reports, the version ConfigManager holds and the If-Modified-Since header on each
 * recorded request to the config host. The first launch must end on Downloaded with the backend's
 * version and send no If-Modified-Since. After the restart, the first launcher's provider must
 * turn Cached before a second launcher is built, and that launcher's request, the second one
 * recorded, must carry the header.
 */
package com.alnolin.legotv.mobile.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.sdk.core.ConfigManager;
import com.alnolin.sdk.core.util.LEGOConfigFileSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.Backend;
import stubs.server.HttpsServer.Request;

/** The bundled config applies, the config server's newer one downloads, Home opens; a later run starts from the cached copy. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Backend backend = Backend.start();

    @Test
    public void bundledThenDownloadedConfigOpensHomeAndLaterRunsStartFromTheCache() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppRun.next(HomeActivity.class);
        assertEquals(LEGOConfigFileSource.Downloaded, launcher.configProvider.getSource().getValue());
        assertEquals(String.valueOf(backend.config().version()), ConfigManager.getConfig().getVersion());
        // get(0) is the first launch's request; without this header the server cannot answer it
        // with a not-modified reply, so the full config is fetched.
        assertNull(backend.requestsTo("app.example").get(0).header("If-Modified-Since"));

        AppRun.restartProcess();
        AppRun.waitFor("the cached config", () -> launcher.configProvider.getSource().getValue() == LEGOConfigFileSource.Cached);
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppRun.next(HomeActivity.class);
        // Waiting for exactly two recorded requests makes get(1) below the second launch's fetch.
        AppRun.waitFor("the second config request", () -> backend.requestsTo("app.example").size() == 2);
        List<Request> fetches = backend.requestsTo("app.example");
        assertNotNull(fetches.get(1).header("If-Modified-Since"));
        assertEquals(LEGOConfigFileSource.Cached, again.configProvider.getSource().getValue());
        assertEquals(String.valueOf(backend.config().version()), ConfigManager.getConfig().getVersion());
    }

}

/*
 * Stands in for the servers being there before the app starts: Robolectric calls this before it creates each test's
 * Application, so the stand-in backend listens (fresh from stubs/server/data) and its certificate is trusted before
 * LEGOTVApplication builds its HTTP clients and downloads its config.
 */
package stubs.server;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public final class BackendPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Backend.start().reset();
    }
}

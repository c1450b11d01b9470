/*
 * Checks the forced-update screen in two launches around AppRun.restartProcess. A minimum version
 * of 9.0.0 in the backend config must send LauncherActivity to ForceUpdateActivity, with the
 * update message and a visible button that starts a store VIEW intent. The kill switch must show
 * the resting message with the button gone. In both cases a back press must leave the activity
 * unfinished.
 */
package com.alnolin.legotv.mobile.feature.forceupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.mobile.ActivityForceUpdateBinding;
import com.alnolin.legotv.mobile.feature.LauncherActivity;
import com.alnolin.sdk.core.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.Backend;

/** A minimum version above the app's asks for the update (store link, no way back); the kill switch offers no update. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ForceUpdateActivityTest {
    private final Backend backend = Backend.start();

    @Test
    public void newerMinimumVersionAsksForTheUpdateAndTheKillSwitchOffersNone() throws Exception {
        backend.config().setMinimumVersion("9.0.0");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        ForceUpdateActivity update = AppRun.next(ForceUpdateActivity.class);
        assertTrue(AppRun.texts(update).contains("A newer version of the app is available. Please update to keep watching."));
        assertEquals(View.VISIBLE, updateButton(update).getVisibility());
        updateButton(update).performClick();
        Intent store;
        // getNextStartedActivity hands back started intents oldest first, so earlier ones are
        // skipped until the intent with the VIEW action turns up.
        while (!Intent.ACTION_VIEW.equals((store = shadowOf(update).getNextStartedActivity()).getAction())) {
            // the launcher's start of Home, racing the click
        }
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.alnolin.legotv"), store.getData());
        pressBack(update);
        // isFinishing stays false only if the screen did not finish on the back press.
        assertFalse(update.isFinishing());

        backend.config().setKillSwitch(true);
        // The kill switch is set before the restart so that the next launch's config carries it.
        AppRun.restartProcess();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Waiting on ConfigManager makes sure the launcher's config has the switch on before the
        // next screen is checked.
        AppRun.waitFor("the kill switch", () -> ConfigManager.getConfig().isKillSwitchOn());
        ForceUpdateActivity off = AppRun.next(ForceUpdateActivity.class);
        assertTrue(AppRun.texts(off).contains("The app is resting right now. Please come back later."));
        assertEquals(View.GONE, updateButton(off).getVisibility());
        pressBack(off);
        assertFalse(off.isFinishing());
    }

    private static View updateButton(ForceUpdateActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The screen's binding is read from the first child of the content view, the root of the
        // inflated layout.
        return DataBindingUtil.<ActivityForceUpdateBinding>getBinding(content.getChildAt(0)).updateButton;
    }

    private static void pressBack(ForceUpdateActivity activity) {
        // A full back press is a down key event followed by an up key event, both dispatched to
        // the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

}

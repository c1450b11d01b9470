/*
 * Signs in and out through AuthTestActivity under Robolectric, with Browser installed to answer
 * the sign-in page, and reads each outcome from the latest toast. The login button is clicked only
 * after it has a click listener. The logout button's enabled state marks each phase: disabled
 * before sign-in, enabled after it, and disabled again after logout, when login is enabled.
 */
package com.alnolin.legotv.mobile.feature.authtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.Browser;
import com.alnolin.legotv.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthTestActivityTest {

    /** The sign-in test screen signs in, reads the user's upload claim and logs out. */
    @Test
    public void signsInShowsTheClaimAndLogsOut() {
        Browser.install();
        AppRun.home();
        AuthTestActivity screen = Robolectric.buildActivity(AuthTestActivity.class).setup().get();
        View login = screen.findViewById(R.id.activity_auth_test_login_btn);
        View logout = screen.findViewById(R.id.activity_auth_test_logout_btn);
        AppRun.waitFor("the sign-in service", login::hasOnClickListeners);
        assertFalse(logout.isEnabled());

        login.performClick();
        // Browser.signIn finishes the sign-in that the click opened, and the result reaches the
        // screen later, so the test waits on the logout button before reading the toast.
        Browser.signIn(screen, "BrickFan");
        AppRun.waitFor("the signed-in user", logout::isEnabled);
        assertEquals("onLoginSuccess", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.activity_auth_test_test_claim_btn).performClick();
        assertEquals("Can upload: true", ShadowToast.getTextOfLatestToast());

        logout.performClick();
        assertEquals("onLogoutSuccess", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor("the signed-out user", () -> !logout.isEnabled());
        assertTrue(login.isEnabled());
    }
}

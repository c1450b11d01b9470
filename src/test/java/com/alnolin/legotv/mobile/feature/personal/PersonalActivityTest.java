/*
 * Walks the account flow from one Home through four visits to the personal page: guest, signed in,
 * logged out, then signed in again after registering a child. Each visit goes through open, which
 * advances the main looper, taps Home's account button and takes the next started
 * PersonalActivity. Browser.install runs first so Browser.signIn and Browser.accountPage can
 * complete the sign-in and registration pages. Each step relies on the sign-in state the step
 * before left behind, so their order matters.
 */
package com.alnolin.legotv.mobile.feature.personal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.Browser;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.PersonalPageBinding;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    /**
     * The account button opens the personal page, where the user signs in, sees the friends and logs out; then
     * registers a child on the account page, which signs the parent in again with the child among the friends.
     */
    @Test
    public void signInShowsNicknameAndFriendsThenLogoutClearsIt() {
        Browser.install();
        HomeActivity home = AppRun.home();
        HomeBinding homeBinding = AppRun.binding(home);
        // Waits until the account button has a click listener, since a click before that would
        // open nothing.
        AppRun.waitFor("the account button", homeBinding.userFab.fab::hasOnClickListeners);

        PersonalActivity personal = open(homeBinding);
        assertFalse(AppRun.texts(personal).contains("BrickFan"));
        assertTrue(AppRun.texts(personal).containsAll(Arrays.asList("Log in", "Register a child")));
        PersonalPageBinding page = AppRun.binding(personal);
        page.logoutButton.performClick();
        // Browser.signIn finishes the sign-in for this page, after which the page closes itself,
        // as the next wait checks.
        Browser.signIn(personal, "BrickFan");
        AppRun.waitFor("the personal page to close", personal::isFinishing);

        PersonalActivity signedIn = open(homeBinding);
        assertTrue(AppRun.texts(signedIn).contains("BrickFan"));
        PersonalPageBinding signedInPage = AppRun.binding(signedIn);
        signedInPage.friendsButton.performClick();
        AppRun.waitFor("the friends", () -> AppRun.texts(signedIn).containsAll(Arrays.asList("Mia", "Leo")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        signedInPage.logoutContainer.performClick();
        // The dialog is shown through the fragment manager after the click, so it is awaited by
        // its LOGOUT tag before being read.
        AppRun.waitFor("the logout dialog", () -> signedIn.getSupportFragmentManager().findFragmentByTag("LOGOUT") != null);
        DialogFragment dialog = (DialogFragment) signedIn.getSupportFragmentManager().findFragmentByTag("LOGOUT");
        dialog.getView().findViewById(R.id.got_it_btn).performClick();
        AppRun.waitFor("the personal page to close", signedIn::isFinishing);

        PersonalActivity guest = open(homeBinding);
        assertFalse(AppRun.texts(guest).contains("BrickFan"));
        PersonalPageBinding guestPage = AppRun.binding(guest);
        guestPage.signInButton.performClick();
        // Browser.accountPage registers the child; closing the page afterwards must still leave
        // the parent signed in, as the next visit checks.
        Browser.accountPage(guest);
        guestPage.closeButton.performClick();

        PersonalActivity parent = open(homeBinding);
        assertTrue(AppRun.texts(parent).contains("BrickFan"));
        ((PersonalPageBinding) AppRun.binding(parent)).friendsButton.performClick();
        // The registered child must appear among the friends of the signed-in parent.
        AppRun.waitFor("the child among the friends", () -> AppRun.texts(parent).contains("Player5"));
    }

    /**
     * Runs 1.1 seconds of main-looper time before every tap on the account button.
     */
    private static PersonalActivity open(HomeBinding home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        home.userFab.fab.performClick();
        return AppRun.next(PersonalActivity.class);
    }
}

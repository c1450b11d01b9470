package com.alnolin.legotv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.alnolin.sdk.legoid.AuthStateManager;
import com.alnolin.sdk.legoid.CustomFlowActivity;
import com.alnolin.sdk.legoid.LegoIdManager;
import com.alnolin.sdk.legoid.RedirectActivity;
import com.alnolin.sdk.legoid.RegisterActivity;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationManagementActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.UnaryOperator;

import stubs.server.Backend;

/**
 * The device's browser, which the sign-in pages open in: there is none on the host, so a run puts one on the
 * device and plays the user's part on the page (through the sign-in stand-in) and the system's part in handing
 * the redirect back to the app.
 */
public final class Browser {
    private Browser() {
    }

    /**
     * Puts a browser on the device (a package whose activity views http and https links). AppAuth picks its
     * browser when the app builds its sign-in manager, so a manager built before (or left by an earlier run in
     * this JVM, with that run's session and user) is dropped: the sign-in starts with a new one, signed out.
     */
    public static void install() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[] {new Signature(new byte[] {1})};
        packages.installPackage(browser);
        ComponentName page = new ComponentName(browser.packageName, browser.packageName + ".Page");
        packages.addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(page, filter);
        LegoIdManager.INSTANCE.reset();
        AuthStateManager.Companion.getInstance(RuntimeEnvironment.getApplication()).replace(new AuthState());
        try {
            Field user = LegoIdManager.class.getDeclaredField("currentUser");
            user.setAccessible(true);
            user.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The page the app opened in the browser last (its VIEW intent's address). */
    public static Uri openedPage() {
        final Uri[] page = new Uri[1];
        AppRun.waitFor("a page in the browser", () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(intent.getAction()) && "org.example.browser".equals(intent.getPackage())) {
                    page[0] = intent.getData();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * The sign-in the caller started: the user signs in as nickname on the page (or, with nickname null, the
     * page answers access_denied), the redirect comes back through RedirectActivity, and the caller gets
     * RegisterActivity's result once it has finished.
     */
    public static void signIn(Activity caller, String nickname) {
        signIn(caller, page -> nickname != null
                ? Backend.start().signIn().authorize(page, nickname)
                : Backend.start().signIn().deny(page, "access_denied"));
    }

    /**
     * The account page (custom flow) the caller started: the user goes through it on the stand-in, its redirect comes
     * back through RedirectActivity, the silent sign-in that follows signs in whom the browser is signed in as, and
     * the caller gets the flow's result.
     */
    public static void accountPage(Activity caller) {
        ActivityController<CustomFlowActivity> controller =
                Robolectric.buildActivity(CustomFlowActivity.class, startedForResult(caller, CustomFlowActivity.class)).setup();
        CustomFlowActivity flow = controller.get();
        String redirect = Backend.start().signIn().accountPage(openedPage().toString());
        controller.pause().stop();
        Robolectric.buildActivity(RedirectActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup();
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).restart().resume();
        signIn(flow, Browser::visit);
        shadowOf(caller).receiveResult(flow.getIntent(), shadowOf(flow).getResultCode(), shadowOf(flow).getResultIntent());
    }

    /** The browser opens the page: returns where it redirects to. */
    private static String visit(String page) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
            connection.setInstanceFollowRedirects(false);
            return connection.getHeaderField("Location");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void signIn(Activity caller, UnaryOperator<String> signInPage) {
        RegisterActivity register = AppRun.next(RegisterActivity.class);
        Intent authorization = startedForResult(register, AuthorizationManagementActivity.class);
        ActivityController<AuthorizationManagementActivity> management =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, authorization).setup();
        String page = openedPage().toString();
        management.pause().stop();
        String redirect = signInPage.apply(page);
        Robolectric.buildActivity(RedirectActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup();
        management.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).restart().resume();
        shadowOf(register).receiveResult(authorization, shadowOf(management.get()).getResultCode(),
                shadowOf(management.get()).getResultIntent());
        AppRun.waitFor("the sign-in's end", register::isFinishing);
        shadowOf(caller).receiveResult(register.getIntent(), shadowOf(register).getResultCode(),
                shadowOf(register).getResultIntent());
    }

    /** The activity of the given class that the caller started for a result. */
    private static Intent startedForResult(Activity caller, Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        AppRun.waitFor(type.getSimpleName(), () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
                if (new ComponentName(caller, type).equals(next.intent.getComponent())) {
                    started[0] = next.intent;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }
}

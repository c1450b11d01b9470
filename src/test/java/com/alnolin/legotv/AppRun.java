package com.alnolin.legotv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.PersonalPageBinding;
import com.alnolin.legotv.mobile.account.AccountListeners;
import com.alnolin.legotv.mobile.feature.LauncherActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter;
import com.alnolin.legotv.mobile.feature.personal.PersonalActivity;
import com.alnolin.sdk.core.ConfigManager;
import com.alnolin.sdk.core.cache.CacheManager;
import com.alnolin.sdk.legoid.AuthStateManager;
import com.alnolin.sdk.legoid.LegoIdManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The host's part of a run: the main looper, the screens the app starts, what a user sees. Robolectric calls it
 * before it creates each test's Application, so every test starts in a new process.
 */
public final class AppRun implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            endProcess();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper (and lets the app's background threads work) until the condition holds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts an activity of the given class, then starts the first such as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (started[0] == null && type.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                }
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Opens the app as a user does: the launcher, then Home; the launcher has finished, so the system ends it. */
    public static HomeActivity home() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        HomeActivity home = next(HomeActivity.class);
        launcher.pause().stop().destroy();
        return home;
    }

    /** Home, signed in as nickname through the account button and the sign-in page. */
    public static HomeActivity signedInHome(String nickname) {
        Browser.install();
        HomeActivity home = home();
        HomeBinding page = binding(home);
        waitFor("the account button", page.userFab.fab::hasOnClickListeners);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.userFab.fab.performClick();
        PersonalActivity personal = next(PersonalActivity.class);
        ((PersonalPageBinding) binding(personal)).logoutButton.performClick();
        Browser.signIn(personal, nickname);
        waitFor("the account screen to close", personal::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return home;
    }

    /** The data binding of the screen's content view. */
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The first text view at or under view that shows the text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts shown on the screen, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Ends the app's process: what it holds in statics (the SDK's config manager and cache, the sign-in session and its listeners, the favourites, the local broadcasts, the AsyncTask queue, the app's flags) goes. */
    public static void endProcess() throws Exception {
        set(ConfigManager.class, "instance", null);
        set(ConfigManager.class, "initialized", false);
        set(CacheManager.class, "cache", null);
        Closeable disk = (Closeable) set(Class.forName("com.alnolin.sdk.core.cache.DiskCacheStore"), "cache", null);
        if (disk != null) disk.close();
        set(LocalBroadcastManager.class, "mInstance", null);
        set(LegoIdManager.class, "currentUser", null);
        set(LegoIdManager.class, "appAuthManager", null);
        set(AuthStateManager.class, "instance", null);
        AccountListeners.getListeners().clear();
        set(MyMoviesManager.class, "favoriteIdsSubject", BehaviorSubject.createDefault(new ArrayList<String>()));
        MyMoviesAdapter.Companion.getSharedOwners().clear();
        // A new process's AsyncTask queue: the last test's screens may have left a task running (the player's progress poll).
        Constructor<?> serial = Class.forName("android.os.AsyncTask$SerialExecutor").getDeclaredConstructor();
        serial.setAccessible(true);
        AsyncTask.setDefaultExecutor((Executor) serial.newInstance());
        LEGOTVApplication.setForceUpdateRequired(false);
        LEGOTVApplication.setKillSwitchOn(false);
    }

    private static Object set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }

    /** Ends the app's process and starts it again on what the last run left on disk. */
    public static void restartProcess() throws Exception {
        endProcess();
        RuntimeEnvironment.getApplication().onCreate();
    }
}

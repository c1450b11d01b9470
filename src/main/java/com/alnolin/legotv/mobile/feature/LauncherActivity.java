/*
 * Routes the user from launch to the next screen. On each resume it either sends the user to the
 * force update screen, or subscribes to the config source with a 15-second timeout. Both the
 * success path and the error path go through runAfterSync. That method reads the stored videos
 * once, clears the video storage and writes the list back, then opens HomeActivity. Every
 * subscription goes into one CompositeDisposable that onPause clears, so unfinished work is
 * dropped and starts again on the next resume. configProvider and videoDao must be injected before
 * onResume runs.
 */
package com.alnolin.legotv.mobile.feature;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import com.alnolin.legotv.R;
import com.alnolin.legotv.base.configsource.ConfigSourceHolder;
import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.feature.forceupdate.ForceUpdateActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;
import com.alnolin.sdk.core.util.LEGOConfigFileSource;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LauncherActivity extends LegoIdBaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public ConfigSourceHolder configProvider;

    public VideoStorage videoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The single | evaluates both calls. Either flag opens the force update screen, and the
        // intent says whether the kill switch is on.
        if (LEGOTVApplication.Companion.isForceUpdateRequired() | LEGOTVApplication.Companion.isKillSwitchOn()) {
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the force
            // update screen cannot return here.
            startActivity(
                    ForceUpdateActivity.Companion.createIntent(this, LEGOTVApplication.Companion.isKillSwitchOn())
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            );
            // Returning here skips the config subscription entirely, so nothing is added to
            // disposables on this path.
            return;
        }

        // If no source value arrives within 15 seconds, the timeout raises an error that reaches
        // the error consumer below, and that path still opens home. For example, a source that
        // takes 20 seconds is logged at 15 and home opens after the video sync. observeOn puts
        // both consumers on the main thread.
        final Disposable disposable = configProvider.getSource()
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LEGOConfigFileSource>() {
                               @Override
                               public void accept(final LEGOConfigFileSource source) {
                                   runAfterSync(new Function0<Unit>() {
                                       public final void openHome() {
                                           // For any other source value the video sync still runs
                                           // but the launcher stays open; each value the source
                                           // emits starts its own sync.
                                           if (source == LEGOConfigFileSource.Downloaded || source == LEGOConfigFileSource.Cached) {
                                               startActivity(AndroidUtilsKt.intentFor(LauncherActivity.this,
                                                       Reflection.getOrCreateKotlinClass(HomeActivity.class)));
                                               finish();
                                           }
                                       }

                                       @Override
                                       public Unit invoke() {
                                           openHome();
                                           return Unit.INSTANCE;
                                       }
                                   });
                               }

                           },
                        new Consumer<Throwable>() {

                            @Override
                            public void accept(final Throwable error) {
                                String tag = LauncherActivity.class.getSimpleName();
                                Log.e(tag, error.getMessage(), error);
                                runAfterSync(new Function0<Unit>() {
                                    public final void openHome() {
                                        startActivity(AndroidUtilsKt.intentFor(LauncherActivity.this,
                                                Reflection.getOrCreateKotlinClass(HomeActivity.class)));
                                        finish();
                                    }

                                    @Override
                                    public Unit invoke() {
                                        openHome();
                                        return Unit.INSTANCE;
                                    }
                                });
                            }


                        });
        // Tracking the subscription lets onPause cancel a config load that is still pending.
        ExtensionsKt.plusAssign(disposables, disposable);
    }


    @Override
    protected void onPause() {
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onResume can add to it again; dispose() would not allow that.
        disposables.clear();
        super.onPause();
    }

    /**
     * Reloads the stored videos, clears the video storage and writes the videos back,
     * then runs {@code onDone} whether or not that succeeded.
     */
    private void runAfterSync(final Function0 onDone) {
        // take(1) limits the callback to the first emitted list. If getVideos errors, ErrorLogger
        // only logs it and onDone never runs; if the source completes without emitting, onDone
        // also never runs. With no observeOn, onDone runs on whichever thread delivers the list.
        final Disposable disposable = videoDao.getVideos()
                .take(1)
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                .subscribe(
                        new Consumer<List<VideoItem>>() {
                            @Override
                            public void accept(List<VideoItem> list) {
                                try {
                                    // The list was read before the clear, so it is written back
                                    // after every table is wiped. An exception midway leaves
                                    // storage partly cleared and skips the insert.
                                    resetVideoStorage();
                                    getVideoDao().insertVideos(list);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    onDone.invoke();
                                }
                            }

                        }, ErrorLogger.INSTANCE
                );
        ExtensionsKt.plusAssign(disposables, disposable);
    }


    /**
     * Returns the injected field as is, which is null if LauncherActivityInjector was never
     * called.
     */
    public final VideoStorage getVideoDao() {
        VideoStorage videoStorage = this.videoDao;
        return videoStorage;
    }

    /**
     * Runs nine storage clear calls in a fixed sequence; an exception from any of them stops the
     * rest and propagates to the caller's catch.
     */
    private void resetVideoStorage() {
        getVideoDao().clearPlaylists();
        getVideoDao().clearThemes();
        getVideoDao().clearRecommended();
        getVideoDao().clearOtherPlaylists();
        getVideoDao().clearOtherThemes();
        getVideoDao().deleteAll();
        getVideoDao().clearDownloadedVideos();
        getVideoDao().clearCache();
        getVideoDao().clearAll();
    }

    private HashMap viewCache2;

    /**
     * Looks up each id once and caches it in a lazily created map. A null lookup is stored too,
     * but the next call finds null and searches again. For example, a second call for the same id
     * that was found returns the cached View without calling findViewById.
     */
    public View findViewCached(int i) {
        if (viewCache2 == null) {
            viewCache2 = new HashMap();
        }
        View view = (View) viewCache2.get(i);
        if (view == null) {
            View view2 = findViewById(i);
            viewCache2.put(i, view2);
            view = view2;
        }
        return view;
    }

}

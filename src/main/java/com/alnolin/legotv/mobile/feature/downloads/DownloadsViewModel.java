/*
 * Loads the downloaded videos from VideoStorage off the main thread and passes each list it
 * receives to the adapter. It also keeps two bindable flags, isLoading and isEmpty, for the
 * screen. The subscription is held in a CompositeDisposable, so the activity's onDestroy can
 * cancel it through dispose.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import androidx.databinding.ObservableBoolean;

import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class DownloadsViewModel {
    private final DownloadsAdapter adapter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Both flags start true, so the screen reads as loading until the first list arrives or the read fails.
     */
    private final ObservableBoolean isEmpty = new ObservableBoolean(true);
    private final ObservableBoolean isLoading = new ObservableBoolean(true);
    private final VideoStorage videoDao;

    public DownloadsViewModel(DownloadsAdapter downloadsAdapter, VideoStorage videoStorage) {
        this.adapter = downloadsAdapter;
        this.videoDao = videoStorage;
    }

    public final DownloadsAdapter getAdapter() {
        return this.adapter;
    }

    public final ObservableBoolean isEmpty() {
        return this.isEmpty;
    }

    public final ObservableBoolean isLoading() {
        return this.isLoading;
    }

    private final void applyItems(List<VideoItem> list) {
        // Example: an empty list sets isLoading false and isEmpty true, and the adapter's list
        // becomes empty.
        this.isLoading.set(false);
        this.isEmpty.set(list.isEmpty());
        this.adapter.updateItems(list);
    }

    public final void dispose() {
        // clear disposes the pending load but, unlike dispose, leaves the composite able to take
        // new subscriptions; isEmpty is then reset to true.
        this.compositeDisposable.clear();
        this.isEmpty.set(true);
    }

    public final void loadDownloadedVideos() {
        CompositeDisposable disposables = this.compositeDisposable;
        // true selects the downloaded videos. applyItems or a failed read clears isLoading.
        ExtensionsKt.plusAssign(disposables, this.videoDao.getDownloadedVideos(true).subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<VideoItem>>() {
            @Override
            public final void accept(List<VideoItem> list) {
                applyItems(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) throws Exception {
                DownloadsViewModelErrorLogger.INSTANCE.accept(throwable);
                // isEmpty keeps its value here, which is still true if no list arrived before the
                // failure.
                isLoading.set(false);
            }
        }));
    }
}

package com.alnolin.legotv.mobile.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.model.Resource;

/**
 * Combines a local (cached) and a remote data source.
 */
public final class NetworkBoundResource {

    /**
     * Emits the local data first. Then the remote content is fetched, mapped and persisted,
     * after which the local data is emitted again. A remote error is emitted as a failure.

     * @param <LocalType> type of the local data
     * @param <RemoteType> type of the remote content
     * @param local provides the local data
     * @param remote provides the remote content
     * @param mapper transforms incoming content to local type
     * @param persist stores mapped results for future retrieval
     */
    public static <LocalType, RemoteType>
    Flowable<Resource<LocalType>> create(
            Flowable<LocalType> local,
            Observable<RemoteType> remote,
            Function<RemoteType, LocalType> mapper,
            Function1<? super LocalType, Unit> persist) {

        final Flowable<Resource<LocalType>> publisher;

        publisher = Flowable.<Resource<LocalType>>
                create(emitter -> {
                    final SerialDisposable localDisposable = new SerialDisposable();
                    final CompositeDisposable disposables = new CompositeDisposable(localDisposable);
                    emitter.setDisposable(disposables);
                    // Local items go out wrapped as loading before the remote fetch is started on
                    // the next line.
                    localDisposable.set(local.map(item -> Resource.Companion.loading(item))
                            .subscribe(emitter::onNext));
                    // The remote content passes through mapper first, so persist receives
                    // LocalType values.
                    disposables.add(remote.map(mapper)
                            .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                            .observeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                            .retry(2L)
                            .subscribe(data -> {
                                        // Persisting before re-reading the local source means the
                                        // success emission reflects the new data. Swapping these
                                        // would emit success with the earlier content.
                                        persist.invoke(data);
                                        // The same local source is emitted again, now wrapped as
                                        // success instead of loading.
                                        localDisposable.set(local.map(item -> Resource.Companion.success(item))
                                                .subscribe(emitter::onNext));
                                    },
                                    error -> emitter.onNext(Resource.Companion.failure(error))));
                }, BackpressureStrategy.LATEST);

        return publisher;
    }
}

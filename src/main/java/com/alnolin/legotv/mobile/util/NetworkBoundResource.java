package com.alnolin.legotv.mobile.util;

import b.a.o;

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
    b.a.d_2<Resource<LocalType>> create(
            b.a.d_2<LocalType> local,
            o<RemoteType> remote,
            b.a.d.f_2<RemoteType, LocalType> mapper,
            c.f.a.b_2<? super LocalType, c.o> persist) {

        final b.a.d_2<Resource<LocalType>> publisher;

        publisher = b.a.d_2.<Resource<LocalType>>
                a(emitter -> {
                    // Local items go out wrapped as loading before the remote fetch is started on
                    // the next line.
                    emitter.a(local.b(item -> Resource.Companion.loading(item))
                            .a(emitter::a));
                    // The remote content passes through mapper first, so persist receives
                    // LocalType values.
                    remote.a(mapper)
                            .b(b.a.h.a_2.a(LEGOTVApplication.Companion.getExecutor()))
                            .a(b.a.h.a_2.a(LEGOTVApplication.Companion.getExecutor()))
                            .a(2L)
                            .a(data -> {
                                        // Persisting before re-reading the local source means the
                                        // success emission reflects the new data. Swapping these
                                        // would emit success with the earlier content.
                                        persist.a(data);
                                        // The same local source is emitted again, now wrapped as
                                        // success instead of loading.
                                        emitter.a(local.b(item -> Resource.Companion.success(item))
                                                .a(emitter::a));
                                    },
                                    error -> emitter.a(Resource.Companion.failure(error)));
                }, b.a.a_2.LATEST);

        return publisher;
    }
}

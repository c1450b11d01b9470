/*
 * Loads the promo for the configured market from PromoApi and stores it locally. Each result is
 * reported as a Resource. The request is built once per loadPromoItems call, and each subscription
 * runs it on the application's background executor with retries. Each received item is stamped
 * with the market identifier, inserted through the DAO, and emitted as success. Errors are emitted
 * as failure items through onNext, not as stream errors. BackpressureStrategy.LATEST keeps only
 * the newest Resource when the subscriber falls behind.
 */
package com.alnolin.legotv.mobile.storage.promo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.promo.PromoApi;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.sdk.core.config.Configuration2;
import com.alnolin.sdk.core.locale.LocaleId;


public final class PromoItemRepository {
    private final Configuration2 config;
    private final PromoItemDao promoItemDao;
    private final PromoApi promoItemService;

    public PromoItemRepository(PromoItemDao promoItemDao, PromoApi promoItemService, Configuration2 config) {
        Intrinsics.checkParameterIsNotNull(promoItemDao, "dao");
        Intrinsics.checkParameterIsNotNull(promoItemService, "service");
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.promoItemDao = promoItemDao;
        this.promoItemService = promoItemService;
        this.config = config;
    }

    /**
     * The market is read here to build the request and read again for each received item to stamp
     * it. A market change in between makes the stored language differ from the one requested.
     */
    public final Flowable<Resource<PromoItem>> loadPromoItems() {
        PromoApi promoApi = this.promoItemService;
        LocaleId market = this.config.getMarket();
        Intrinsics.checkExpressionValueIsNotNull(market, "config.market");
        String identifier = market.getIdentifier();
        Intrinsics.checkExpressionValueIsNotNull((Object) identifier, "config.market.identifier");
        // Built once per loadPromoItems call. Every subscription to the returned Flowable
        // subscribes to this same Observable again.
        final Observable<PromoItem> promoSingle = promoApi.getPromo(identifier);
        // Flowable.create defers the work until subscription, so nothing is requested until a
        // subscriber arrives.
        Flowable<Resource<PromoItem>> flowable = Flowable.create(new FlowableOnSubscribe<Resource<PromoItem>>() {
            @Override
            public final void subscribe(final FlowableEmitter<Resource<PromoItem>> emitter) {
                // setDisposable ties the API subscription to the emitter, so cancelling the
                // Flowable disposes the request. retry(2) allows three attempts in total, and only
                // the third failure reaches the error consumer.
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");

                // Retries the request up to two times before reporting an error
                emitter.setDisposable(promoSingle.subscribeOn(Schedulers.from(LEGOTVApplication.getBackgroundExecutor())).retry(2L).subscribe(new Consumer<PromoItem>() {
                    @Override
                    public final void accept(PromoItem promoItem) {
                        LocaleId market = PromoItemRepository.this.config.getMarket();
                        Intrinsics.checkExpressionValueIsNotNull(market, "config.market");
                        String identifier = market.getIdentifier();
                        Intrinsics.checkExpressionValueIsNotNull((Object) identifier, "config.market.identifier");
                        // Stamped before the insert so the stored row carries the market
                        // identifier in its `local` column.
                        promoItem.setLocalLanguage(identifier);
                        PromoItemDao dao = PromoItemRepository.this.promoItemDao;
                        Intrinsics.checkExpressionValueIsNotNull(promoItem, "localTypeData");
                        // If this insert throws, RxJava's lambda observer disposes upstream and
                        // routes the exception to the error consumer below. No success is emitted
                        // for that item.
                        dao.insert(promoItem);
                        Resource resource = Resource.Companion.success(promoItem);
                        emitter.onNext(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        Resource.Companion companion = Resource.Companion;
                        Intrinsics.checkExpressionValueIsNotNull(error, "error");
                        // Errors arrive as ordinary items, so subscribers must check each Resource
                        // rather than rely on onError.
                        emitter.onNext(companion.failure(error));
                    }
                }));
            }
        }, BackpressureStrategy.LATEST);
        Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.create<Resource\u2026kpressureStrategy.LATEST)");
        return flowable;
    }
}

/*
 * Declares one Retrofit GET that fetches the promo for the locale placed in the path, returned as
 * an RxJava Observable of PromoItem.
 */
package com.alnolin.legotv.mobile.promo;

import io.reactivex.Observable;

import com.alnolin.legotv.mobile.storage.promo.PromoItem;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public abstract interface PromoApi
{
  @GET("/api/v3/{locale}/Promo")
  @Headers({"Accept: application/json"})
  public abstract Observable<PromoItem> getPromo(@Path("locale") String locale);
}

/*
 * Write contract for storing one promo item.
 */
package com.alnolin.legotv.mobile.storage.promo;

public interface PromoItemDao {

    void insert(PromoItem promoItem);

}

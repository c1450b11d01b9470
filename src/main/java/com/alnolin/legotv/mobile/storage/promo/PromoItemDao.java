package com.alnolin.legotv.mobile.storage.promo;

/**
 * Stored promo items: each fetch inserts one, and the newest for a language is read back.
 */
public interface PromoItemDao {

    void insert(PromoItem promoItem);

    /**
     * The newest promo stored for this language, or null when there is none.
     */
    PromoItem loadPromo(String language);

}

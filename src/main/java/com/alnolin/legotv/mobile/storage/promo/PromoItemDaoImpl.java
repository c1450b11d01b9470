/*
 * Room-style data access for promo items. The constructor builds two statement adapters on the
 * given database: an upsert keyed on id and a delete by id. insert runs the upsert inside a
 * transaction. Field names and column names differ in one place, where localLanguage is written to
 * the `local` column.
 */
package com.alnolin.legotv.mobile.storage.promo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnolin.legotv.mobile.util.TypeConverters;

public final class PromoItemDaoImpl implements PromoItemDao {
  private final RoomDatabase database;



  /**
   * Upsert adapter: with INSERT OR REPLACE, a row whose key conflicts is replaced rather than
   * making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPromoItem;

  /**
   * Matches rows on id alone; no other field affects which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPromoItem;

  private final TypeConverters converters = new TypeConverters();



  public PromoItemDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfPromoItem = new EntityInsertionAdapter<PromoItem>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a new one
        return "INSERT OR REPLACE INTO `PromoItem`(`id`,`local`,`themeLogo`,`title`,`backgroundImageForPhone`,`backgroundImageForTablet`,`videoUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromoItem value) {
        // Placeholders are positional and must follow the column order in createQuery, with id
        // first and localLanguage second.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL explicitly instead of through bindString.
        if (value.getLocalLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalLanguage());
        }
        if (value.getThemeLogoImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThemeLogoImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBackgroundImageForPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundImageForPhone());
        }
        if (value.getBackgroundImageForTablet() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBackgroundImageForTablet());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoUrl());
        }
      }
    };
    this.__deletionAdapterOfPromoItem = new EntityDeletionOrUpdateAdapter<PromoItem>(database) {
      @Override
      public String createQuery() {
        // The single placeholder takes the item's id, bound in the bind method below.
        return "DELETE FROM `PromoItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromoItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(PromoItem promoItem) {
    // The transaction is marked successful only after the insert returns. endTransaction in
    // finally then commits, or rolls back if insert threw, and that exception still propagates to
    // the caller.
    this.database.beginTransaction();
    try {
      this.__insertionAdapterOfPromoItem.insert(promoItem);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }


}

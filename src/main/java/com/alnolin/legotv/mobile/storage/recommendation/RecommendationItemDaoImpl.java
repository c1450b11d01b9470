/*
 * Room-style mapping between RecommendationItem and its table. The insertion adapter flattens the
 * UUID and URIs to strings through TypeConverters and splits availability into two long columns.
 * getVideo builds a one-argument query and returns a Single that runs it on each subscription.
 * That Single rebuilds the item from the first row or fails with EmptyResultSetException. Both
 * directions share one TypeConverters instance, so the formats written and read match.
 */
package com.alnolin.legotv.mobile.storage.recommendation;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import com.alnolin.legotv.mobile.storage.shared.Availability;
import com.alnolin.legotv.mobile.util.TypeConverters;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class RecommendationItemDaoImpl implements RecommendationItemDao {
  private final RoomDatabase database;



  /**
   * Upsert adapter: with INSERT OR REPLACE, a row whose key conflicts is replaced.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRecommendationItem;

  private final TypeConverters converters = new TypeConverters();



  public RecommendationItemDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfRecommendationItem = new EntityInsertionAdapter<RecommendationItem>(database) {
      @Override
      public String createQuery() {
        // Ten placeholders for nine fields, because availability takes two columns.
        return "INSERT OR REPLACE INTO `RecommendationItem`(`id`,`title`,`description`,`image`,`language`,`length`,`source`,`download_source`,`available_from`,`available_to`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendationItem value) {
        String _tmp;
        // The UUID is stored as its converted string; a null conversion result is bound as NULL.
        _tmp = converters.uuidToString(value.getInvariantId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // URIs go through uriToString, the inverse of the stringToUri calls in getVideo.
        _tmp = converters.uriToString(value.getImage());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        // The int length is widened to a long for binding.
        stmt.bindLong(6, value.getLength());
        _tmp = converters.uriToString(value.getSource());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        _tmp = converters.uriToString(value.getDownloadSource());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // A null availability writes NULL to both date columns, which getVideo reads back as a
        // null availability.
        Availability _tmpAvailability = value.getAvailability();
        if (_tmpAvailability != null) {
          stmt.bindLong(9, converters.dateToLong(_tmpAvailability.getAvailableFrom()));
          stmt.bindLong(10, converters.dateToLong(_tmpAvailability.getAvailableTo()));
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
  }

  @Override
  public Single<RecommendationItem> getVideo(UUID videoId) {
    // Room's pooled query is sized for one bound argument, the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecommendationItem\n" +
            "        WHERE id = ?", 1);
    // The id is bound once here, at call time, and every subscription to the returned Single
    // reuses this bound statement.
    final String _tmpVideoId = converters.uuidToString(videoId);
    if (_tmpVideoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmpVideoId);
    }
    // fromCallable runs the query on whichever thread subscribes, since no scheduler is applied
    // here.
    return Single.fromCallable(new Callable<RecommendationItem>() {
      @Override
      public RecommendationItem call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Column indexes are resolved before any row is read, and getColumnIndexOrThrow fails if
          // a column is missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfDownloadSource = _cursor.getColumnIndexOrThrow("download_source");
          final int _cursorIndexOfAvailableFrom = _cursor.getColumnIndexOrThrow("available_from");
          final int _cursorIndexOfAvailableTo = _cursor.getColumnIndexOrThrow("available_to");
          final RecommendationItem _result;
          // Only the first row is used; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final UUID _tmpInvariantId;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfId);
            _tmpInvariantId = converters.stringToUuid(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Uri _tmpImage;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImage);
            _tmpImage = converters.stringToUri(_tmp_1);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final int _tmpLength;
            // length is read back as an int, matching how it was bound.
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final Uri _tmpSource;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSource);
            _tmpSource = converters.stringToUri(_tmp_2);
            final Uri _tmpDownloadSource;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDownloadSource);
            _tmpDownloadSource = converters.stringToUri(_tmp_3);
            final Availability _tmpAvailability;
            final Date _tmpAvailableFrom;
            final long _tmp_4;
            // Availability stays null only when both columns are NULL. If just one end is NULL, an
            // Availability is still built, with that end read through getLong.
            if (_cursor.isNull(_cursorIndexOfAvailableFrom) && _cursor.isNull(_cursorIndexOfAvailableTo)) {
              _tmpAvailability = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfAvailableFrom);
              _tmpAvailableFrom = converters.longToDate(_tmp_4);
              final Date _tmpAvailableTo;
              final long _tmp_5;
              _tmp_5 = _cursor.getLong(_cursorIndexOfAvailableTo);
              _tmpAvailableTo = converters.longToDate(_tmp_5);
              _tmpAvailability = new Availability(_tmpAvailableFrom, _tmpAvailableTo);
            }
            // The constructor's null checks throw for any null reference value read from the row,
            // and the Single then fails with that exception.
            _result = new RecommendationItem(_tmpInvariantId, _tmpTitle, _tmpDescription, _tmpImage, _tmpLanguage, _tmpLength, _tmpAvailability, _tmpSource, _tmpDownloadSource);
          } else {
            _result = null;
          }
          // A missing row becomes an error carrying the SQL text, because a Single cannot emit
          // null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when reading or building the item throws.
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room only when this callable is garbage-collected. It
      // stays acquired as long as the Single is reachable and can be resubscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


}

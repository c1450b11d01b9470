/*
 * Stores videos and their links to playlists and themes in a Room database and serves them as Rx
 * streams. Writes go through insertion and deletion adapters or shared statements, each run in its
 * own transaction, while clearAll nests several clears inside one outer transaction. List reads
 * are Flowables that Room runs again when the named tables change; single reads are Observables
 * that emit one row or fail. Every row is rebuilt by one cursor converter, which turns the stored
 * strings and longs back into UUID, Uri, Date and boolean values.
 */
package com.alnolin.legotv.mobile.storage.video;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.alnolin.legotv.mobile.storage.shared.Availability;
import com.alnolin.legotv.mobile.storage.video.relation.OtherPlaylistVideo;
import com.alnolin.legotv.mobile.storage.video.relation.OtherThemeVideo;
import com.alnolin.legotv.mobile.storage.video.relation.PlaylistVideo;
import com.alnolin.legotv.mobile.storage.video.relation.RecommendedPlaylistVideo;
import com.alnolin.legotv.mobile.storage.video.relation.ThemeVideo;
import com.alnolin.legotv.mobile.util.TypeConverters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room-backed VideoStorage. UUID, Uri and Date values pass through TypeConverters. The list
 * queries of a playlist or theme return its videos in the market's language that are available at
 * the given date, in the order their relations were written.
 */
@SuppressWarnings("unchecked")
public final class VideoItemDaoImpl extends VideoStorage {
  /**
   * Every adapter, statement and query in this class runs against this database, and all
   * transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE for VideoItem; when an insert conflicts with an
   * existing row, that row is replaced as a whole by the new values.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVideoItem;

  private final EntityInsertionAdapter __insertionAdapterOfPlaylistVideo;

  private final EntityInsertionAdapter __insertionAdapterOfThemeVideo;

  private final EntityInsertionAdapter __insertionAdapterOfRecommendedPlaylistVideo;

  private final EntityInsertionAdapter __insertionAdapterOfOtherPlaylistVideo;

  private final EntityInsertionAdapter __insertionAdapterOfOtherThemeVideo;

  /**
   * Deletes one VideoItem by its id; the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideoItem;

  /**
   * Each shared statement is compiled once and reused; execute hands it out with acquire and back
   * with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearPlaylists;

  private final SharedSQLiteStatement __preparedStmtOfClearThemes;

  private final SharedSQLiteStatement __preparedStmtOfClearRecommended;

  private final SharedSQLiteStatement __preparedStmtOfClearOtherPlaylists;

  private final SharedSQLiteStatement __preparedStmtOfClearOtherThemes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfClearDownloads;

  private final SharedSQLiteStatement __preparedStmtOfClearDownloadedVideos;

  private final SharedSQLiteStatement __preparedStmtOfClearCache;

  private final SharedSQLiteStatement __preparedStmtOfClearFavorites;

  /**
   * Converts UUID, Uri and Date values to the strings and longs stored in the columns and back;
   * one instance serves all adapters and queries.
   */
  private final TypeConverters converters = new TypeConverters();

  /**
   * Only builds adapters and statements; no SQL is run until a method uses them.
   */
  public VideoItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes follow the INSERT column list, from 1 for id to 14 for available_to.
    this.__insertionAdapterOfVideoItem = new EntityInsertionAdapter<VideoItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VideoItem`(`id`,`title`,`description`,`image`,`language`,`length`,`source`,`download_source`,`downloaded`,`downloaded_time`,`favorite`,`playlist_id`,`available_from`,`available_to`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItem value) {
        String _tmp;
        // A null id binds SQL NULL instead of failing; the same null check repeats for each
        // nullable column below.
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
        // Length and downloaded time are primitives bound directly; booleans are stored as 1 or 0,
        // which the cursor converter reads back as non-zero for true.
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
        stmt.bindLong(9, value.getDownloaded() ? 1 : 0);
        stmt.bindLong(10, value.getDownloadedTime());
        stmt.bindLong(11, value.getFavorite() ? 1 : 0);
        if (value.getPlaylistId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlaylistId());
        }
        // Both availability bounds come from one Availability object; without it both columns are
        // NULL, and the date-range queries then never match the row, because a comparison with
        // NULL is never true.
        final Availability _tmpAvailability = value.getAvailability();
        if (_tmpAvailability != null) {
          stmt.bindLong(13, converters.dateToLong(_tmpAvailability.getAvailableFrom()));
          stmt.bindLong(14, converters.dateToLong(_tmpAvailability.getAvailableTo()));
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    // The five relation adapters differ only in table and owner column; each row links an owner id
    // to a video id with a creation date.
    this.__insertionAdapterOfPlaylistVideo = new EntityInsertionAdapter<PlaylistVideo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlaylistVideo`(`playlist_id`,`video_id`,`creation_date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistVideo value) {
        // bindRelation fills indexes 1 to 3, so each INSERT must list owner, video and date in
        // that order.
        bindRelation(stmt, value.getPlaylistId(), value.getVideoId(), value.getCreationDate());
      }
    };
    this.__insertionAdapterOfThemeVideo = new EntityInsertionAdapter<ThemeVideo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ThemeVideo`(`theme_id`,`video_id`,`creation_date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeVideo value) {
        bindRelation(stmt, value.getThemeId(), value.getVideoId(), value.getCreationDate());
      }
    };
    this.__insertionAdapterOfRecommendedPlaylistVideo = new EntityInsertionAdapter<RecommendedPlaylistVideo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecommendedPlaylistVideo`(`playlist_id`,`video_id`,`creation_date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedPlaylistVideo value) {
        bindRelation(stmt, value.getPlaylistId(), value.getVideoId(), value.getCreationDate());
      }
    };
    this.__insertionAdapterOfOtherPlaylistVideo = new EntityInsertionAdapter<OtherPlaylistVideo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OtherPlaylistVideo`(`playlist_id`,`video_id`,`creation_date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherPlaylistVideo value) {
        bindRelation(stmt, value.getPlaylistId(), value.getVideoId(), value.getCreationDate());
      }
    };
    this.__insertionAdapterOfOtherThemeVideo = new EntityInsertionAdapter<OtherThemeVideo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OtherThemeVideo`(`theme_id`,`video_id`,`creation_date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherThemeVideo value) {
        bindRelation(stmt, value.getThemeId(), value.getVideoId(), value.getCreationDate());
      }
    };
    this.__deletionAdapterOfVideoItem = new EntityDeletionOrUpdateAdapter<VideoItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VideoItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItem value) {
        // Only the id is bound, matching the single placeholder of the DELETE.
        final String _tmp = converters.uuidToString(value.getInvariantId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    // The table-wide clears and resets take no arguments, so each is prepared once here.
    this.__preparedStmtOfClearPlaylists = sharedStatement("DELETE FROM PlaylistVideo");
    this.__preparedStmtOfClearThemes = sharedStatement("DELETE FROM ThemeVideo");
    this.__preparedStmtOfClearRecommended = sharedStatement("DELETE FROM RecommendedPlaylistVideo");
    this.__preparedStmtOfClearOtherPlaylists = sharedStatement("DELETE FROM OtherPlaylistVideo");
    this.__preparedStmtOfClearOtherThemes = sharedStatement("DELETE FROM OtherThemeVideo");
    this.__preparedStmtOfDeleteAll = sharedStatement("DELETE FROM VideoItem");
    // Resets the download state of every row but keeps the rows.
    this.__preparedStmtOfClearDownloads = sharedStatement("UPDATE VideoItem SET downloaded = 0, downloaded_time = 0");
    this.__preparedStmtOfClearDownloadedVideos = sharedStatement("DELETE FROM VideoItem WHERE downloaded = 1");
    // Drops only rows that are neither downloaded nor favourited, so saved videos survive a cache
    // clear.
    this.__preparedStmtOfClearCache = sharedStatement("DELETE FROM VideoItem WHERE downloaded = 0 AND favorite = 0");
    this.__preparedStmtOfClearFavorites = sharedStatement("UPDATE VideoItem SET favorite = 0");
  }

  /**
   * Wraps fixed SQL with no parameters in a SharedSQLiteStatement.
   */
  private SharedSQLiteStatement sharedStatement(final String sql) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  // The five relation tables share one column layout: owner id, video id, creation date.
  private void bindRelation(SupportSQLiteStatement stmt, UUID ownerId, UUID videoId, Date creationDate) {
    String _tmp;
    _tmp = converters.uuidToString(ownerId);
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, _tmp);
    }
    _tmp = converters.uuidToString(videoId);
    if (_tmp == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp);
    }
    // The creation date is stored as a long; relationVideos orders by it, so it sets the list
    // order.
    stmt.bindLong(3, converters.dateToLong(creationDate));
  }

  /**
   * Inserts the whole list in one transaction: if any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls every row back.
   */
  private void insertAll(EntityInsertionAdapter adapter, List<?> items) {
    __db.beginTransaction();
    try {
      adapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private void execute(SharedSQLiteStatement statement) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the update throws.
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public void insertVideos(List<VideoItem> videos) {
    insertAll(__insertionAdapterOfVideoItem, videos);
  }

  @Override
  public void insertVideo(VideoItem video) {
    __db.beginTransaction();
    try {
      // A single video goes through the same adapter as insertVideos, under its own transaction.
      __insertionAdapterOfVideoItem.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVideo(VideoItem video) {
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; a video not in the table deletes nothing.
      __deletionAdapterOfVideoItem.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlaylistRelations(List<PlaylistVideo> relations) {
    insertAll(__insertionAdapterOfPlaylistVideo, relations);
  }

  @Override
  public void insertThemeRelations(List<ThemeVideo> relations) {
    insertAll(__insertionAdapterOfThemeVideo, relations);
  }

  @Override
  public void insertRecommendedPlaylistRelations(List<RecommendedPlaylistVideo> relations) {
    insertAll(__insertionAdapterOfRecommendedPlaylistVideo, relations);
  }

  @Override
  public void insertOtherPlaylistRelations(List<OtherPlaylistVideo> relations) {
    insertAll(__insertionAdapterOfOtherPlaylistVideo, relations);
  }

  @Override
  public void insertOtherThemeRelations(List<OtherThemeVideo> relations) {
    insertAll(__insertionAdapterOfOtherThemeVideo, relations);
  }

  @Override
  public void clearPlaylists() {
    execute(__preparedStmtOfClearPlaylists);
  }

  @Override
  public void clearThemes() {
    execute(__preparedStmtOfClearThemes);
  }

  @Override
  public void clearRecommended() {
    execute(__preparedStmtOfClearRecommended);
  }

  @Override
  public void clearOtherPlaylists() {
    execute(__preparedStmtOfClearOtherPlaylists);
  }

  @Override
  public void clearOtherThemes() {
    execute(__preparedStmtOfClearOtherThemes);
  }

  @Override
  public void deleteAll() {
    // Removes VideoItem rows only; relation rows stay unless clearAll runs.
    execute(__preparedStmtOfDeleteAll);
  }

  @Override
  public void clearDownloads() {
    execute(__preparedStmtOfClearDownloads);
  }

  @Override
  public void clearDownloadedVideos() {
    execute(__preparedStmtOfClearDownloadedVideos);
  }

  @Override
  public void clearCache() {
    execute(__preparedStmtOfClearCache);
  }

  @Override
  public void clearFavorites() {
    execute(__preparedStmtOfClearFavorites);
  }

  /**
   * Empties the five relation tables before VideoItem, in one transaction, so no relation is left
   * pointing at a deleted video.
   */
  @Override
  public void clearAll() {
    // Each clear below starts a transaction nested in this one; if any step throws, the outer
    // transaction is not marked successful and all six tables roll back together.
    __db.beginTransaction();
    try {
      clearPlaylists();
      clearThemes();
      clearRecommended();
      clearOtherPlaylists();
      clearOtherThemes();
      deleteAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeFavoritesExcept(List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE VideoItem SET favorite = 0 WHERE id NOT IN (");
    final int _inputSize = ids.size();
    // Adds one placeholder per id, so three ids give NOT IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call, because the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds NULL; a NULL inside NOT IN makes the test never true, so no row is
      // updated.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Returns how many rows the UPDATE touched, counting rows whose favorite was already 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countVideos(List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM VideoItem WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Drawn from Room's query pool with room for every argument, and released in finally after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) gives one row; the 0 branch only covers a cursor with no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<VideoItem>> getVideos() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem", 0);
    // The list is emitted again whenever VideoItem changes.
    return videoList(_statement, "VideoItem");
  }

  @Override
  public Flowable<List<VideoItem>> getDownloadedVideos(boolean enableLocalization) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE downloaded = ?", 1);
    // The flag is bound as 1 or 0 against the downloaded column.
    _statement.bindLong(1, enableLocalization ? 1 : 0);
    return videoList(_statement, "VideoItem");
  }

  @Override
  public Flowable<List<VideoItem>> getFavoriteVideos(boolean enableLocalization) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE favorite = ?", 1);
    _statement.bindLong(1, enableLocalization ? 1 : 0);
    return videoList(_statement, "VideoItem");
  }

  @Override
  public Flowable<List<VideoItem>> getPlaylistVideos(UUID playlistId, String locale, Date date) {
    // Playlist-type relations join on playlist_id, theme-type ones on theme_id.
    return relationVideos("PlaylistVideo", "playlist_id", playlistId, locale, date);
  }

  @Override
  public Flowable<List<VideoItem>> getThemeVideos(UUID themeId, String locale, Date date) {
    return relationVideos("ThemeVideo", "theme_id", themeId, locale, date);
  }

  @Override
  public Flowable<List<VideoItem>> getRecommendedVideos(UUID playlistId, String locale, Date date) {
    return relationVideos("RecommendedPlaylistVideo", "playlist_id", playlistId, locale, date);
  }

  @Override
  public Flowable<List<VideoItem>> getOtherPlaylistVideos(UUID playlistId, String locale, Date date) {
    return relationVideos("OtherPlaylistVideo", "playlist_id", playlistId, locale, date);
  }

  @Override
  public Flowable<List<VideoItem>> getOtherThemeVideos(UUID themeId, String locale, Date date) {
    return relationVideos("OtherThemeVideo", "theme_id", themeId, locale, date);
  }

  // The table and column names come only from the five callers above; the values are bound.
  private Flowable<List<VideoItem>> relationVideos(String table, String ownerColumn, UUID ownerId, String locale, Date date) {
    // Both date placeholders take the same instant, so a video is listed only while available_from
    // is before it and available_to after it; with from 100, to 200 and a date of 100, the row is
    // left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT VideoItem.* FROM VideoItem INNER JOIN " + table
        + " ON VideoItem.id = " + table + ".video_id WHERE " + table + "." + ownerColumn + " = ?"
        + " AND VideoItem.language = ? AND VideoItem.available_from < ? AND VideoItem.available_to > ?"
        + " ORDER BY " + table + ".creation_date, " + table + ".rowid", 4);
    final String _tmp = converters.uuidToString(ownerId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    if (locale == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, locale);
    }
    final long _tmpDate = converters.dateToLong(date);
    _statement.bindLong(3, _tmpDate);
    _statement.bindLong(4, _tmpDate);
    // Watches both VideoItem and the relation table, so a change to either runs the query again.
    return videoList(_statement, "VideoItem", table);
  }

  @Override
  public Observable<VideoItem> getVideoByInvariantId(UUID id, Date date) {
    // Unlike the relation list queries, this one does not filter by language.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE id = ? AND available_from < ? AND available_to > ? LIMIT 1", 3);
    final String _tmp = converters.uuidToString(id);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final long _tmpDate = converters.dateToLong(date);
    _statement.bindLong(2, _tmpDate);
    _statement.bindLong(3, _tmpDate);
    return singleVideo(_statement);
  }

  /**
   * Matches the video id, the market's language and the date; callers pass the video id first.
   */
  @Override
  public Observable<VideoItem> getVideoByPlaylist(UUID playlistId, String playlistVideoTitle, Date date) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE id = ? AND language = ? AND available_from < ? AND available_to > ? LIMIT 1", 4);
    final String _tmp = converters.uuidToString(playlistId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    if (playlistVideoTitle == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, playlistVideoTitle);
    }
    final long _tmpDate = converters.dateToLong(date);
    _statement.bindLong(3, _tmpDate);
    _statement.bindLong(4, _tmpDate);
    return singleVideo(_statement);
  }

  /**
   * The favourite written last; a write gives the row a new rowid.
   */
  @Override
  public Observable<VideoItem> getLatestVideo() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE favorite = 1 ORDER BY rowid DESC LIMIT 1", 0);
    return singleVideo(_statement);
  }

  @Override
  public Observable<VideoItem> getLatestDownloadedVideo(boolean enableLocalization) {
    // Among rows with the matching downloaded value, the one with the largest downloaded_time is
    // returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE downloaded = ? ORDER BY downloaded_time DESC LIMIT 1", 1);
    _statement.bindLong(1, enableLocalization ? 1 : 0);
    return singleVideo(_statement);
  }

  private Flowable<List<VideoItem>> videoList(final RoomSQLiteQuery _statement, String... tables) {
    // createFlowable runs the callable on subscription and again each time Room reports a change
    // to one of the named tables.
    return RxRoom.createFlowable(__db, tables, new Callable<List<VideoItem>>() {
      @Override
      public List<VideoItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Sized to the cursor's row count; no match gives an empty list, not an error.
          final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_VideoItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is collected, because every rerun of
        // the Flowable reuses the same statement.
        _statement.release();
      }
    });
  }

  // One read: the row, or EmptyResultSetException when no row matches (as Room's Single).
  private Observable<VideoItem> singleVideo(final RoomSQLiteQuery _statement) {
    // fromCallable runs the query once per subscription and emits one item or the error; a table
    // change does not run it again.
    return Observable.fromCallable(new Callable<VideoItem>() {
      @Override
      public VideoItem call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final VideoItem _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_VideoItem(_cursor);
          } else {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on collection for the same reason as in videoList: each subscription reuses
        // this statement.
        _statement.release();
      }
    });
  }

  private VideoItem __entityCursorConverter_VideoItem(Cursor cursor) {
    // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
    // column throws IllegalArgumentException.
    final UUID _tmpInvariantId = converters.stringToUuid(cursor.getString(cursor.getColumnIndexOrThrow("id")));
    final String _tmpTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
    final String _tmpDescription = cursor.getString(cursor.getColumnIndexOrThrow("description"));
    final Uri _tmpImage = converters.stringToUri(cursor.getString(cursor.getColumnIndexOrThrow("image")));
    final String _tmpLanguage = cursor.getString(cursor.getColumnIndexOrThrow("language"));
    final int _tmpLength = cursor.getInt(cursor.getColumnIndexOrThrow("length"));
    final Uri _tmpSource = converters.stringToUri(cursor.getString(cursor.getColumnIndexOrThrow("source")));
    final Uri _tmpDownloadSource = converters.stringToUri(cursor.getString(cursor.getColumnIndexOrThrow("download_source")));
    final boolean _tmpDownloaded = cursor.getInt(cursor.getColumnIndexOrThrow("downloaded")) != 0;
    final int _tmpDownloadedTime = cursor.getInt(cursor.getColumnIndexOrThrow("downloaded_time"));
    final boolean _tmpFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite")) != 0;
    final String _tmpPlaylistId = cursor.getString(cursor.getColumnIndexOrThrow("playlist_id"));
    final Date _tmpAvailableFrom = converters.longToDate(cursor.getLong(cursor.getColumnIndexOrThrow("available_from")));
    final Date _tmpAvailableTo = converters.longToDate(cursor.getLong(cursor.getColumnIndexOrThrow("available_to")));
    // The two dates are grouped again into one Availability, the reverse of how bind splits it
    // into two columns.
    final Availability _tmpAvailability = new Availability(_tmpAvailableFrom, _tmpAvailableTo);
    // The constructor takes availability seventh, before the source fields, which differs from the
    // column order.
    return new VideoItem(_tmpInvariantId, _tmpTitle, _tmpDescription, _tmpImage, _tmpLanguage, _tmpLength,
        _tmpAvailability, _tmpSource, _tmpDownloadSource, _tmpDownloaded, _tmpDownloadedTime, _tmpFavorite, _tmpPlaylistId);
  }
}

/*
 * Defines the SQLite schema for the app's Room database and hands out one lazily built DAO per
 * store. The schema has twelve tables: playlists, themes, videos, four link tables,
 * recommendations, preview programs, friends and promos. createOpenHelper wraps a RoomOpenHelper
 * delegate at schema version 5, whose callbacks create, drop, open and validate those tables, and
 * passes that callback to the SQLite open helper factory from the configuration. The same twelve
 * table names recur in the create, drop, validation, invalidation-tracker and clear steps, so a
 * table that is added or renamed has to change in each of them. Each DAO getter builds its
 * implementation on first call, passing this database object, and returns the cached instance
 * after that.
 */
package com.alnolin.legotv.mobile.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.alnolin.legotv.mobile.storage.friends.FriendDao;
import com.alnolin.legotv.mobile.storage.friends.FriendDaoImpl;
import com.alnolin.legotv.mobile.storage.theme.ThemeDao;
import com.alnolin.legotv.mobile.storage.theme.ThemeDaoImpl;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItemDao;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItemDaoImpl;
import com.alnolin.legotv.mobile.storage.promo.PromoItemDao;
import com.alnolin.legotv.mobile.storage.promo.PromoItemDaoImpl;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationItemDao;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationItemDaoImpl;
import com.alnolin.legotv.mobile.storage.video.VideoItemDaoImpl;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass of LEGOTVDatabase that supplies the open helper, the invalidation tracker,
 * table clearing and the six DAO getters.
 */
@SuppressWarnings("unchecked")
public final class LEGOTVDatabase_Impl extends LEGOTVDatabase {
  /**
   * Cache for getContentDao. It is volatile so that a DAO assigned inside the synchronized block
   * is fully visible to threads that take the unsynchronized fast path.
   */
  private volatile PlaylistItemDao playlistDao;

  /**
   * Cache for getPromoDao, which stores a ThemeDaoImpl here.
   */
  private volatile ThemeDao themeDao;

  /**
   * Cache for getVideoItemDao, typed as VideoStorage but filled with a VideoItemDaoImpl.
   */
  private volatile VideoStorage videoDao;

  /**
   * Cache for getRecommendationDao.
   */
  private volatile RecommendationItemDao recommendationDao;

  /**
   * Holds the FriendDao built by getFriendDao.
   */
  private volatile FriendDao channelDao;

  /**
   * Holds the PromoItemDao built by getDownloadDao.
   */
  private volatile PromoItemDao friendDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The anonymous delegate carries schema version 5. Room passes it two hash strings; the first
    // is the same value that createAllTables writes into room_master_table, so on later opens the
    // stored hash can be compared with the one compiled here. A schema change therefore needs the
    // version, both copies of that hash and the validation below to move together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs on a brand-new database file: it creates every table and index, then records the
      // schema hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All four columns are NOT NULL TEXT and id is the single-column primary key;
        // validateMigration expects exactly this shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistItem` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeItem` (`id` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `boxLogo` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // playlist_id is the only nullable column here. downloaded, downloaded_time, favorite and
        // the availability bounds are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoItem` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `language` TEXT NOT NULL, `length` INTEGER NOT NULL, `source` TEXT NOT NULL, `download_source` TEXT NOT NULL, `downloaded` INTEGER NOT NULL, `downloaded_time` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `playlist_id` TEXT, `available_from` INTEGER NOT NULL, `available_to` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Link table with a composite key, so a given video can appear once per playlist. Its NO
        // ACTION foreign keys are enforced only because onOpen turns foreign_keys on; with that
        // on, deleting a VideoItem or PlaylistItem row that is still referenced is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistVideo` (`playlist_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `creation_date` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`, `video_id`), FOREIGN KEY(`video_id`) REFERENCES `VideoItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`playlist_id`) REFERENCES `PlaylistItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // A separate index on each foreign-key column lets lookups by playlist and by video avoid
        // full scans. The video_id index also serves the child lookup SQLite does when a VideoItem
        // row is deleted.
        _db.execSQL("CREATE  INDEX `index_PlaylistVideo_playlist_id` ON `PlaylistVideo` (`playlist_id`)");
        _db.execSQL("CREATE  INDEX `index_PlaylistVideo_video_id` ON `PlaylistVideo` (`video_id`)");
        // Same layout as PlaylistVideo, but keyed by theme_id and referencing ThemeItem instead of
        // PlaylistItem.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeVideo` (`theme_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `creation_date` INTEGER NOT NULL, PRIMARY KEY(`theme_id`, `video_id`), FOREIGN KEY(`video_id`) REFERENCES `VideoItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`theme_id`) REFERENCES `ThemeItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_ThemeVideo_theme_id` ON `ThemeVideo` (`theme_id`)");
        _db.execSQL("CREATE  INDEX `index_ThemeVideo_video_id` ON `ThemeVideo` (`video_id`)");
        // Same columns, keys and foreign keys as PlaylistVideo, kept as a separate set of
        // playlist-to-video links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecommendedPlaylistVideo` (`playlist_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `creation_date` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`, `video_id`), FOREIGN KEY(`video_id`) REFERENCES `VideoItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`playlist_id`) REFERENCES `PlaylistItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_RecommendedPlaylistVideo_playlist_id` ON `RecommendedPlaylistVideo` (`playlist_id`)");
        _db.execSQL("CREATE  INDEX `index_RecommendedPlaylistVideo_video_id` ON `RecommendedPlaylistVideo` (`video_id`)");
        // Another playlist-to-video link table with the same shape as PlaylistVideo; its indexes
        // follow below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OtherPlaylistVideo` (`playlist_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `creation_date` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`, `video_id`), FOREIGN KEY(`video_id`) REFERENCES `VideoItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`playlist_id`) REFERENCES `PlaylistItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_OtherPlaylistVideo_playlist_id` ON `OtherPlaylistVideo` (`playlist_id`)");
        _db.execSQL("CREATE  INDEX `index_OtherPlaylistVideo_video_id` ON `OtherPlaylistVideo` (`video_id`)");
        // Mirrors ThemeVideo for a second set of theme-to-video links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OtherThemeVideo` (`theme_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `creation_date` INTEGER NOT NULL, PRIMARY KEY(`theme_id`, `video_id`), FOREIGN KEY(`video_id`) REFERENCES `VideoItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`theme_id`) REFERENCES `ThemeItem`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_OtherThemeVideo_theme_id` ON `OtherThemeVideo` (`theme_id`)");
        _db.execSQL("CREATE  INDEX `index_OtherThemeVideo_video_id` ON `OtherThemeVideo` (`video_id`)");
        // Shares most column names with VideoItem but has no download state, favorite or
        // playlist_id, and no link table references it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecommendationItem` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `language` TEXT NOT NULL, `length` INTEGER NOT NULL, `source` TEXT NOT NULL, `download_source` TEXT NOT NULL, `available_from` INTEGER NOT NULL, `available_to` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the pair of integer ids. video_id is plain TEXT with no foreign key, so a row
        // can name a video that has no VideoItem row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PreviewProgramItem` (`preview_program_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `video_id` TEXT NOT NULL, PRIMARY KEY(`preview_program_id`, `channel_id`))");
        _db.execSQL("CREATE  INDEX `index_PreviewProgramItem_preview_program_id` ON `PreviewProgramItem` (`preview_program_id`)");
        _db.execSQL("CREATE  INDEX `index_PreviewProgramItem_channel_id` ON `PreviewProgramItem` (`channel_id`)");
        // updated and offset are stored as TEXT, and npc_friendship is the only INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendItem` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `updated` TEXT NOT NULL, `npc_friendship` INTEGER NOT NULL, `offset` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The only table with an AUTOINCREMENT key, so SQLite assigns ids on insert and does not
        // reuse ids of deleted rows. Four of its columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PromoItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local` TEXT NOT NULL, `themeLogo` TEXT, `title` TEXT NOT NULL, `backgroundImageForPhone` TEXT, `backgroundImageForTablet` TEXT, `videoUrl` TEXT)");
        // Bookkeeping table that Room reads to find the stored schema hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps a single hash row, overwriting any
        // earlier one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"038429873bee7fb4db61348cc172dcbf\")");
      }

      // Drops the twelve entity tables; SQLite drops their indexes along with them.
      // room_master_table is not touched here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `PlaylistItem`");
        _db.execSQL("DROP TABLE IF EXISTS `ThemeItem`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoItem`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaylistVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `ThemeVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `RecommendedPlaylistVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `OtherPlaylistVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `OtherThemeVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `RecommendationItem`");
        _db.execSQL("DROP TABLE IF EXISTS `PreviewProgramItem`");
        _db.execSQL("DROP TABLE IF EXISTS `FriendItem`");
        _db.execSQL("DROP TABLE IF EXISTS `PromoItem`");
      }

      // After the tables exist, each registered RoomDatabase callback gets onCreate. The null
      // check covers a database built without callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters here. mDatabase is set first so that later steps and the DAOs see this
      // connection. foreign_keys is a per-connection setting that is off by default in SQLite, so
      // without it the FOREIGN KEY clauses above would not be enforced. The invalidation tracker
      // needs the open connection, and user callbacks run last so they see a fully configured
      // database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // For each table in turn, this builds the expected description, reads the real one with
      // TableInfo.read and throws IllegalStateException on the first mismatch. The message
      // includes both descriptions. Tables after the failing one are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlaylistItem = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, declared type, NOT NULL flag and position in the primary
        // key; 0 means the column is not part of the key.
        _columnsPlaylistItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPlaylistItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsPlaylistItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0));
        _columnsPlaylistItem.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        // Both sets are empty because PlaylistItem declares no foreign keys or indexes. A real
        // table that has any of them would therefore fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistItem = new TableInfo("PlaylistItem", _columnsPlaylistItem, _foreignKeysPlaylistItem, _indicesPlaylistItem);
        final TableInfo _existingPlaylistItem = TableInfo.read(_db, "PlaylistItem");
        // A mismatch here means the migrations left a table different from the CREATE statement in
        // createAllTables.
        if (! _infoPlaylistItem.equals(_existingPlaylistItem)) {
          throw new IllegalStateException("Migration didn't properly handle PlaylistItem(com.alnolin.legotv.mobile.storage.playlist.PlaylistItem).\n"
                  + " Expected:\n" + _infoPlaylistItem + "\n"
                  + " Found:\n" + _existingPlaylistItem);
        }
        final HashMap<String, TableInfo.Column> _columnsThemeItem = new HashMap<String, TableInfo.Column>(5);
        _columnsThemeItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsThemeItem.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsThemeItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsThemeItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0));
        _columnsThemeItem.put("boxLogo", new TableInfo.Column("boxLogo", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemeItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemeItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThemeItem = new TableInfo("ThemeItem", _columnsThemeItem, _foreignKeysThemeItem, _indicesThemeItem);
        final TableInfo _existingThemeItem = TableInfo.read(_db, "ThemeItem");
        if (! _infoThemeItem.equals(_existingThemeItem)) {
          throw new IllegalStateException("Migration didn't properly handle ThemeItem(com.alnolin.legotv.mobile.storage.theme.ThemeItem).\n"
                  + " Expected:\n" + _infoThemeItem + "\n"
                  + " Found:\n" + _existingThemeItem);
        }
        // Fourteen columns, matching the VideoItem CREATE statement one for one.
        final HashMap<String, TableInfo.Column> _columnsVideoItem = new HashMap<String, TableInfo.Column>(14);
        _columnsVideoItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsVideoItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsVideoItem.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsVideoItem.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsVideoItem.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsVideoItem.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsVideoItem.put("source", new TableInfo.Column("source", "TEXT", true, 0));
        _columnsVideoItem.put("download_source", new TableInfo.Column("download_source", "TEXT", true, 0));
        _columnsVideoItem.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0));
        _columnsVideoItem.put("downloaded_time", new TableInfo.Column("downloaded_time", "INTEGER", true, 0));
        _columnsVideoItem.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        // NOT NULL is false only for playlist_id, matching the nullable column in createAllTables.
        _columnsVideoItem.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", false, 0));
        _columnsVideoItem.put("available_from", new TableInfo.Column("available_from", "INTEGER", true, 0));
        _columnsVideoItem.put("available_to", new TableInfo.Column("available_to", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoItem = new TableInfo("VideoItem", _columnsVideoItem, _foreignKeysVideoItem, _indicesVideoItem);
        final TableInfo _existingVideoItem = TableInfo.read(_db, "VideoItem");
        if (! _infoVideoItem.equals(_existingVideoItem)) {
          throw new IllegalStateException("Migration didn't properly handle VideoItem(com.alnolin.legotv.mobile.storage.video.VideoItem).\n"
                  + " Expected:\n" + _infoVideoItem + "\n"
                  + " Found:\n" + _existingVideoItem);
        }
        // Link-table check: composite key, two foreign keys and two indexes.
        final HashMap<String, TableInfo.Column> _columnsPlaylistVideo = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1 and 2 follow the PRIMARY KEY(playlist_id, video_id) order. With the
        // positions swapped, the description would no longer match the table.
        _columnsPlaylistVideo.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1));
        _columnsPlaylistVideo.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2));
        _columnsPlaylistVideo.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistVideo = new HashSet<TableInfo.ForeignKey>(2);
        // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. They must agree with the REFERENCES clause exactly.
        _foreignKeysPlaylistVideo.add(new TableInfo.ForeignKey("VideoItem", "NO ACTION", "NO ACTION", Arrays.asList("video_id"), Arrays.asList("id")));
        _foreignKeysPlaylistVideo.add(new TableInfo.ForeignKey("PlaylistItem", "NO ACTION", "NO ACTION", Arrays.asList("playlist_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaylistVideo = new HashSet<TableInfo.Index>(2);
        // Index names and the unique=false flag must match the CREATE INDEX statements in
        // createAllTables.
        _indicesPlaylistVideo.add(new TableInfo.Index("index_PlaylistVideo_playlist_id", false, Arrays.asList("playlist_id")));
        _indicesPlaylistVideo.add(new TableInfo.Index("index_PlaylistVideo_video_id", false, Arrays.asList("video_id")));
        final TableInfo _infoPlaylistVideo = new TableInfo("PlaylistVideo", _columnsPlaylistVideo, _foreignKeysPlaylistVideo, _indicesPlaylistVideo);
        final TableInfo _existingPlaylistVideo = TableInfo.read(_db, "PlaylistVideo");
        if (! _infoPlaylistVideo.equals(_existingPlaylistVideo)) {
          throw new IllegalStateException("Migration didn't properly handle PlaylistVideo(com.alnolin.legotv.mobile.storage.video.relation.PlaylistVideo).\n"
                  + " Expected:\n" + _infoPlaylistVideo + "\n"
                  + " Found:\n" + _existingPlaylistVideo);
        }
        // ThemeVideo uses theme_id as key position 1 and video_id as position 2.
        final HashMap<String, TableInfo.Column> _columnsThemeVideo = new HashMap<String, TableInfo.Column>(3);
        _columnsThemeVideo.put("theme_id", new TableInfo.Column("theme_id", "TEXT", true, 1));
        _columnsThemeVideo.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2));
        _columnsThemeVideo.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemeVideo = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysThemeVideo.add(new TableInfo.ForeignKey("VideoItem", "NO ACTION", "NO ACTION", Arrays.asList("video_id"), Arrays.asList("id")));
        _foreignKeysThemeVideo.add(new TableInfo.ForeignKey("ThemeItem", "NO ACTION", "NO ACTION", Arrays.asList("theme_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesThemeVideo = new HashSet<TableInfo.Index>(2);
        _indicesThemeVideo.add(new TableInfo.Index("index_ThemeVideo_theme_id", false, Arrays.asList("theme_id")));
        _indicesThemeVideo.add(new TableInfo.Index("index_ThemeVideo_video_id", false, Arrays.asList("video_id")));
        final TableInfo _infoThemeVideo = new TableInfo("ThemeVideo", _columnsThemeVideo, _foreignKeysThemeVideo, _indicesThemeVideo);
        final TableInfo _existingThemeVideo = TableInfo.read(_db, "ThemeVideo");
        if (! _infoThemeVideo.equals(_existingThemeVideo)) {
          throw new IllegalStateException("Migration didn't properly handle ThemeVideo(com.alnolin.legotv.mobile.storage.video.relation.ThemeVideo).\n"
                  + " Expected:\n" + _infoThemeVideo + "\n"
                  + " Found:\n" + _existingThemeVideo);
        }
        // Same expected layout as PlaylistVideo, under its own table and index names.
        final HashMap<String, TableInfo.Column> _columnsRecommendedPlaylistVideo = new HashMap<String, TableInfo.Column>(3);
        _columnsRecommendedPlaylistVideo.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1));
        _columnsRecommendedPlaylistVideo.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2));
        _columnsRecommendedPlaylistVideo.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedPlaylistVideo = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecommendedPlaylistVideo.add(new TableInfo.ForeignKey("VideoItem", "NO ACTION", "NO ACTION", Arrays.asList("video_id"), Arrays.asList("id")));
        _foreignKeysRecommendedPlaylistVideo.add(new TableInfo.ForeignKey("PlaylistItem", "NO ACTION", "NO ACTION", Arrays.asList("playlist_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecommendedPlaylistVideo = new HashSet<TableInfo.Index>(2);
        _indicesRecommendedPlaylistVideo.add(new TableInfo.Index("index_RecommendedPlaylistVideo_playlist_id", false, Arrays.asList("playlist_id")));
        _indicesRecommendedPlaylistVideo.add(new TableInfo.Index("index_RecommendedPlaylistVideo_video_id", false, Arrays.asList("video_id")));
        final TableInfo _infoRecommendedPlaylistVideo = new TableInfo("RecommendedPlaylistVideo", _columnsRecommendedPlaylistVideo, _foreignKeysRecommendedPlaylistVideo, _indicesRecommendedPlaylistVideo);
        final TableInfo _existingRecommendedPlaylistVideo = TableInfo.read(_db, "RecommendedPlaylistVideo");
        if (! _infoRecommendedPlaylistVideo.equals(_existingRecommendedPlaylistVideo)) {
          throw new IllegalStateException("Migration didn't properly handle RecommendedPlaylistVideo(com.alnolin.legotv.mobile.storage.video.relation.RecommendedPlaylistVideo).\n"
                  + " Expected:\n" + _infoRecommendedPlaylistVideo + "\n"
                  + " Found:\n" + _existingRecommendedPlaylistVideo);
        }
        // Checked with the same column, key and index layout as the other playlist link tables.
        final HashMap<String, TableInfo.Column> _columnsOtherPlaylistVideo = new HashMap<String, TableInfo.Column>(3);
        _columnsOtherPlaylistVideo.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1));
        _columnsOtherPlaylistVideo.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2));
        _columnsOtherPlaylistVideo.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherPlaylistVideo = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysOtherPlaylistVideo.add(new TableInfo.ForeignKey("VideoItem", "NO ACTION", "NO ACTION", Arrays.asList("video_id"), Arrays.asList("id")));
        _foreignKeysOtherPlaylistVideo.add(new TableInfo.ForeignKey("PlaylistItem", "NO ACTION", "NO ACTION", Arrays.asList("playlist_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOtherPlaylistVideo = new HashSet<TableInfo.Index>(2);
        _indicesOtherPlaylistVideo.add(new TableInfo.Index("index_OtherPlaylistVideo_playlist_id", false, Arrays.asList("playlist_id")));
        _indicesOtherPlaylistVideo.add(new TableInfo.Index("index_OtherPlaylistVideo_video_id", false, Arrays.asList("video_id")));
        final TableInfo _infoOtherPlaylistVideo = new TableInfo("OtherPlaylistVideo", _columnsOtherPlaylistVideo, _foreignKeysOtherPlaylistVideo, _indicesOtherPlaylistVideo);
        final TableInfo _existingOtherPlaylistVideo = TableInfo.read(_db, "OtherPlaylistVideo");
        if (! _infoOtherPlaylistVideo.equals(_existingOtherPlaylistVideo)) {
          throw new IllegalStateException("Migration didn't properly handle OtherPlaylistVideo(com.alnolin.legotv.mobile.storage.video.relation.OtherPlaylistVideo).\n"
                  + " Expected:\n" + _infoOtherPlaylistVideo + "\n"
                  + " Found:\n" + _existingOtherPlaylistVideo);
        }
        // Expected layout copies ThemeVideo under the OtherThemeVideo names.
        final HashMap<String, TableInfo.Column> _columnsOtherThemeVideo = new HashMap<String, TableInfo.Column>(3);
        _columnsOtherThemeVideo.put("theme_id", new TableInfo.Column("theme_id", "TEXT", true, 1));
        _columnsOtherThemeVideo.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2));
        _columnsOtherThemeVideo.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherThemeVideo = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysOtherThemeVideo.add(new TableInfo.ForeignKey("VideoItem", "NO ACTION", "NO ACTION", Arrays.asList("video_id"), Arrays.asList("id")));
        _foreignKeysOtherThemeVideo.add(new TableInfo.ForeignKey("ThemeItem", "NO ACTION", "NO ACTION", Arrays.asList("theme_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOtherThemeVideo = new HashSet<TableInfo.Index>(2);
        _indicesOtherThemeVideo.add(new TableInfo.Index("index_OtherThemeVideo_theme_id", false, Arrays.asList("theme_id")));
        _indicesOtherThemeVideo.add(new TableInfo.Index("index_OtherThemeVideo_video_id", false, Arrays.asList("video_id")));
        final TableInfo _infoOtherThemeVideo = new TableInfo("OtherThemeVideo", _columnsOtherThemeVideo, _foreignKeysOtherThemeVideo, _indicesOtherThemeVideo);
        final TableInfo _existingOtherThemeVideo = TableInfo.read(_db, "OtherThemeVideo");
        if (! _infoOtherThemeVideo.equals(_existingOtherThemeVideo)) {
          throw new IllegalStateException("Migration didn't properly handle OtherThemeVideo(com.alnolin.legotv.mobile.storage.video.relation.OtherThemeVideo).\n"
                  + " Expected:\n" + _infoOtherThemeVideo + "\n"
                  + " Found:\n" + _existingOtherThemeVideo);
        }
        // Ten NOT NULL columns with a single TEXT key and no foreign keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsRecommendationItem = new HashMap<String, TableInfo.Column>(10);
        _columnsRecommendationItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRecommendationItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsRecommendationItem.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsRecommendationItem.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsRecommendationItem.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsRecommendationItem.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsRecommendationItem.put("source", new TableInfo.Column("source", "TEXT", true, 0));
        _columnsRecommendationItem.put("download_source", new TableInfo.Column("download_source", "TEXT", true, 0));
        _columnsRecommendationItem.put("available_from", new TableInfo.Column("available_from", "INTEGER", true, 0));
        _columnsRecommendationItem.put("available_to", new TableInfo.Column("available_to", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendationItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendationItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendationItem = new TableInfo("RecommendationItem", _columnsRecommendationItem, _foreignKeysRecommendationItem, _indicesRecommendationItem);
        final TableInfo _existingRecommendationItem = TableInfo.read(_db, "RecommendationItem");
        if (! _infoRecommendationItem.equals(_existingRecommendationItem)) {
          throw new IllegalStateException("Migration didn't properly handle RecommendationItem(com.alnolin.legotv.mobile.storage.recommendation.RecommendationItem).\n"
                  + " Expected:\n" + _infoRecommendationItem + "\n"
                  + " Found:\n" + _existingRecommendationItem);
        }
        // Two INTEGER key columns in positions 1 and 2, plus a non-key TEXT video_id.
        final HashMap<String, TableInfo.Column> _columnsPreviewProgramItem = new HashMap<String, TableInfo.Column>(3);
        _columnsPreviewProgramItem.put("preview_program_id", new TableInfo.Column("preview_program_id", "INTEGER", true, 1));
        _columnsPreviewProgramItem.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 2));
        _columnsPreviewProgramItem.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreviewProgramItem = new HashSet<TableInfo.ForeignKey>(0);
        // This table has indexes but an empty foreign-key set, matching the CREATE statement that
        // has no REFERENCES clause.
        final HashSet<TableInfo.Index> _indicesPreviewProgramItem = new HashSet<TableInfo.Index>(2);
        _indicesPreviewProgramItem.add(new TableInfo.Index("index_PreviewProgramItem_preview_program_id", false, Arrays.asList("preview_program_id")));
        _indicesPreviewProgramItem.add(new TableInfo.Index("index_PreviewProgramItem_channel_id", false, Arrays.asList("channel_id")));
        final TableInfo _infoPreviewProgramItem = new TableInfo("PreviewProgramItem", _columnsPreviewProgramItem, _foreignKeysPreviewProgramItem, _indicesPreviewProgramItem);
        final TableInfo _existingPreviewProgramItem = TableInfo.read(_db, "PreviewProgramItem");
        if (! _infoPreviewProgramItem.equals(_existingPreviewProgramItem)) {
          throw new IllegalStateException("Migration didn't properly handle PreviewProgramItem(com.alnolin.legotv.mobile.storage.channel.PreviewProgramItem).\n"
                  + " Expected:\n" + _infoPreviewProgramItem + "\n"
                  + " Found:\n" + _existingPreviewProgramItem);
        }
        // Six NOT NULL columns keyed by the TEXT id.
        final HashMap<String, TableInfo.Column> _columnsFriendItem = new HashMap<String, TableInfo.Column>(6);
        _columnsFriendItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFriendItem.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsFriendItem.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsFriendItem.put("updated", new TableInfo.Column("updated", "TEXT", true, 0));
        _columnsFriendItem.put("npc_friendship", new TableInfo.Column("npc_friendship", "INTEGER", true, 0));
        _columnsFriendItem.put("offset", new TableInfo.Column("offset", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendItem = new TableInfo("FriendItem", _columnsFriendItem, _foreignKeysFriendItem, _indicesFriendItem);
        final TableInfo _existingFriendItem = TableInfo.read(_db, "FriendItem");
        if (! _infoFriendItem.equals(_existingFriendItem)) {
          throw new IllegalStateException("Migration didn't properly handle FriendItem(com.alnolin.legotv.mobile.storage.friend.FriendItem).\n"
                  + " Expected:\n" + _infoFriendItem + "\n"
                  + " Found:\n" + _existingFriendItem);
        }
        // The AUTOINCREMENT id still appears simply as an INTEGER key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsPromoItem = new HashMap<String, TableInfo.Column>(7);
        _columnsPromoItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPromoItem.put("local", new TableInfo.Column("local", "TEXT", true, 0));
        // themeLogo and the image and video columns below are expected nullable; only id, local
        // and title are NOT NULL.
        _columnsPromoItem.put("themeLogo", new TableInfo.Column("themeLogo", "TEXT", false, 0));
        _columnsPromoItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsPromoItem.put("backgroundImageForPhone", new TableInfo.Column("backgroundImageForPhone", "TEXT", false, 0));
        _columnsPromoItem.put("backgroundImageForTablet", new TableInfo.Column("backgroundImageForTablet", "TEXT", false, 0));
        _columnsPromoItem.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromoItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromoItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromoItem = new TableInfo("PromoItem", _columnsPromoItem, _foreignKeysPromoItem, _indicesPromoItem);
        final TableInfo _existingPromoItem = TableInfo.read(_db, "PromoItem");
        if (! _infoPromoItem.equals(_existingPromoItem)) {
          throw new IllegalStateException("Migration didn't properly handle PromoItem(com.alnolin.legotv.mobile.storage.promo.PromoItem).\n"
                  + " Expected:\n" + _infoPromoItem + "\n"
                  + " Found:\n" + _existingPromoItem);
        }
      }
    }, "038429873bee7fb4db61348cc172dcbf", "fd2c50226150cd82d01fbf25ad1b2f29");
    // Packages the context, the database name from the configuration and the Room callback built
    // above into the helper configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration chooses the concrete open helper. The callback is
    // what ties it to this schema.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Supplies the tracker that Room uses to tell observers about writes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the tables listed here are tracked, so a new table left out of this list would not
    // notify observers when it changes.
    return new InvalidationTracker(this, "PlaylistItem","ThemeItem","VideoItem","PlaylistVideo","ThemeVideo","RecommendedPlaylistVideo","OtherPlaylistVideo","OtherThemeVideo","RecommendationItem","PreviewProgramItem","FriendItem","PromoItem");
  }

  /**
   * Empties every table in one transaction and then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, unless the database configuration permits
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Devices at API 21 and above use deferred foreign-key checks; older ones switch enforcement
    // off instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys lasts only for the current transaction and moves the checks to
        // commit. For example, PlaylistItem is emptied before PlaylistVideo, whose rows would
        // still reference it; an immediate check would fail there, while the deferred check at
        // commit finds every table empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting every row rather than dropping tables keeps the schema, indexes and
      // room_master_table intact.
      _db.execSQL("DELETE FROM `PlaylistItem`");
      _db.execSQL("DELETE FROM `ThemeItem`");
      _db.execSQL("DELETE FROM `VideoItem`");
      _db.execSQL("DELETE FROM `PlaylistVideo`");
      _db.execSQL("DELETE FROM `ThemeVideo`");
      _db.execSQL("DELETE FROM `RecommendedPlaylistVideo`");
      _db.execSQL("DELETE FROM `OtherPlaylistVideo`");
      _db.execSQL("DELETE FROM `OtherThemeVideo`");
      _db.execSQL("DELETE FROM `RecommendationItem`");
      _db.execSQL("DELETE FROM `PreviewProgramItem`");
      _db.execSQL("DELETE FROM `FriendItem`");
      _db.execSQL("DELETE FROM `PromoItem`");
      // Reached only when every DELETE succeeds. If one throws, the transaction is not marked
      // successful and endTransaction rolls it back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block always closes the transaction, even after a failed delete.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for older devices on every path, including after a rollback.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The full checkpoint moves write-ahead-log contents into the main file. The cursor is
      // closed at once because its result is not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If a caller still has an outer transaction open,
      // the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The fast path reads the volatile field without locking.
   * Otherwise the method locks on this and checks again, so that two threads that both saw null
   * build only one PlaylistItemDaoImpl and both return it.
   */
  @Override
  public PlaylistItemDao getContentDao() {
    if (playlistDao != null) {
      return playlistDao;
    } else {
      synchronized(this) {
        if(playlistDao == null) {
          playlistDao = new PlaylistItemDaoImpl(this);
        }
        return playlistDao;
      }
    }
  }

  /**
   * The same lazy pattern returns a ThemeDao backed by ThemeDaoImpl and cached in themeDao.
   */
  @Override
  public ThemeDao getPromoDao() {
    if (themeDao != null) {
      return themeDao;
    } else {
      synchronized(this) {
        if(themeDao == null) {
          themeDao = new ThemeDaoImpl(this);
        }
        return themeDao;
      }
    }
  }

  /**
   * Builds a VideoItemDaoImpl on first use and returns it through the VideoStorage type.
   */
  @Override
  public VideoStorage getVideoItemDao() {
    if (videoDao != null) {
      return videoDao;
    } else {
      synchronized(this) {
        if(videoDao == null) {
          videoDao = new VideoItemDaoImpl(this);
        }
        return videoDao;
      }
    }
  }

  /**
   * Lazily creates and caches the RecommendationItemDaoImpl under the same lock on this.
   */
  @Override
  public RecommendationItemDao getRecommendationDao() {
    if (recommendationDao != null) {
      return recommendationDao;
    } else {
      synchronized(this) {
        if(recommendationDao == null) {
          recommendationDao = new RecommendationItemDaoImpl(this);
        }
        return recommendationDao;
      }
    }
  }

  /**
   * Caches the FriendDaoImpl in the channelDao field.
   */
  @Override
  public FriendDao getFriendDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new FriendDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  /**
   * Caches the PromoItemDaoImpl in the friendDao field and returns it as a PromoItemDao.
   */
  @Override
  public PromoItemDao getDownloadDao() {
    if (friendDao != null) {
      return friendDao;
    } else {
      synchronized(this) {
        if(friendDao == null) {
          friendDao = new PromoItemDaoImpl(this);
        }
        return friendDao;
      }
    }
  }
}

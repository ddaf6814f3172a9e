/*
 * Room database implementation for seven tables: its open helper creates them on a new database,
 * drops them on destructive migration, and checks the live schema against expected table
 * descriptions when Room asks. On open it records the database, starts the invalidation tracker
 * over the same seven tables and notifies registered callbacks. Each DAO getter builds its
 * implementation on first call under the instance lock and returns the cached one afterwards.
 * clearAllTables empties every table in one transaction, then checkpoints and vacuums the file.
 */
package org.cylebex.arch.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.DownloadJobDao;
import app.dao.DownloadJobDaoImpl;
import app.dao.PlayHistoryDao;
import app.dao.PlayHistoryDaoImpl;
import app.dao.PlaylistDao;
import app.dao.PlaylistDaoImpl;
import app.dao.PlaylistIdsDao;
import app.dao.PlaylistIdsDaoImpl;
import app.dao.SearchHistoryDao;
import app.dao.SearchHistoryDaoImpl;
import app.dao.UserMessageDao;
import app.dao.UserMessageDaoImpl;
import app.dao.VideoIdLanDao;
import app.dao.VideoIdLanDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class Db_Impl extends Db {
  public static final int INITIAL_VALUE;

  static {
    INITIAL_VALUE = 0;
  }

  /**
   * Holds the SearchHistoryDao returned by getSearchHistoryDao; volatile so the unlocked first
   * read in that getter sees a fully built instance.
   */
  public volatile SearchHistoryDao playlistIdDao;

  /**
   * Holds the PlaylistDao returned by getPlaylistDao.
   */
  public volatile PlaylistDao searchHistoryDao;

  /**
   * Holds the PlayHistoryDao returned by getPlayHistoryDao.
   */
  public volatile PlayHistoryDao playHistoryDao;

  /**
   * Holds the PlaylistIdsDao returned by getPlaylistIdsDao.
   */
  public volatile PlaylistIdsDao videoIdLanDao;

  /**
   * Holds the UserMessageDao returned by getUserMessageDao.
   */
  public volatile UserMessageDao userMessageDao;

  /**
   * Holds the VideoIdLanDao returned by getVideoIdLanDao.
   */
  public volatile VideoIdLanDao downloadJobDao;

  /**
   * Holds the DownloadJobDao returned by getDownloadJobDao.
   */
  public volatile DownloadJobDao playlistDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 4 and the create, drop, open and validation steps; the
    // two hash strings passed after it are the current and legacy identity hashes Room checks
    // against the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves any table of the same name untouched, so only missing tables are
        // created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `lan` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // Unique on text, so a second row with the same text breaks this index; what happens then
        // depends on the conflict clause of the insert that writes it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_text` ON `search_history` (`text`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`playlist_id` TEXT NOT NULL, `playlist_name` TEXT NOT NULL, `video_ids` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `lan` TEXT NOT NULL, PRIMARY KEY(`playlist_id`))");
        // Keyed by video_id, so each video has at most one row here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `play_history` (`video_id` TEXT NOT NULL, `progress` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `lan` TEXT NOT NULL, PRIMARY KEY(`video_id`))");
        // The key spans all three columns in this order, so one video can appear in the same
        // playlist once for each distinct lan value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlistIds` (`playlist_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `lan` TEXT NOT NULL, PRIMARY KEY(`playlist_id`, `video_id`, `lan`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserMessage` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `summary` TEXT NOT NULL, `content` TEXT NOT NULL, `type` INTEGER NOT NULL, `date` INTEGER NOT NULL, `userId` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by videoId alone, so each video has at most one lan row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoIdLan` (`videoId` TEXT NOT NULL, `lan` TEXT NOT NULL, PRIMARY KEY(`videoId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadJob` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `duration` TEXT NOT NULL, `des` TEXT NOT NULL, `lan` TEXT NOT NULL, `url` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, `savePath` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `doneTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores this schema's identity hash, the same first string given to RoomOpenHelper, so
        // later opens can compare it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '696863fad95ddc3a0b3aae60379d9b4d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys, so the drop order has no constraints to respect.
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `play_history`");
        _db.execSQL("DROP TABLE IF EXISTS `playlistIds`");
        _db.execSQL("DROP TABLE IF EXISTS `UserMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoIdLan`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadJob`");
        // Runs after the drops, so each registered callback sees the database with the tables
        // already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Called after the tables are created, so callbacks can rely on the schema being in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned first so the tracker setup and the callbacks that follow run against a database
        // this class already holds.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears the triggers Room keeps for FTS tables before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, not-null flag, primary-key position (0 for none, 1
        // upward for key order), default value and origin; a difference in any of them makes the
        // table unequal.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("lan", new TableInfo.Column("lan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
        _indicesSearchHistory.add(new TableInfo.Index("index_search_history_text", true, Arrays.asList("text"), null));
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        // Reads the table's columns, foreign keys and indices from the open database for the
        // comparison.
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        // Returns at the first table that differs, so later tables go unchecked and the message
        // names only this one, with the expected and found descriptions.
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(org.cylebex.arch.model.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(5);
        _columnsPlaylist.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("playlist_name", new TableInfo.Column("playlist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("video_ids", new TableInfo.Column("video_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("lan", new TableInfo.Column("lan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
        if (! _infoPlaylist.equals(_existingPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist(org.cylebex.arch.model.Playlist).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayHistory.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("lan", new TableInfo.Column("lan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayHistory = new TableInfo("play_history", _columnsPlayHistory, _foreignKeysPlayHistory, _indicesPlayHistory);
        final TableInfo _existingPlayHistory = TableInfo.read(_db, "play_history");
        if (! _infoPlayHistory.equals(_existingPlayHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "play_history(org.cylebex.arch.model.PlayHistory).\n"
                  + " Expected:\n" + _infoPlayHistory + "\n"
                  + " Found:\n" + _existingPlayHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylistIds = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylistIds.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1, 2 and 3 follow the order of the composite PRIMARY KEY in the create
        // statement.
        _columnsPlaylistIds.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistIds.put("lan", new TableInfo.Column("lan", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistIds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistIds = new TableInfo("playlistIds", _columnsPlaylistIds, _foreignKeysPlaylistIds, _indicesPlaylistIds);
        final TableInfo _existingPlaylistIds = TableInfo.read(_db, "playlistIds");
        if (! _infoPlaylistIds.equals(_existingPlaylistIds)) {
          return new RoomOpenHelper.ValidationResult(false, "playlistIds(org.cylebex.arch.model.PlaylistIds).\n"
                  + " Expected:\n" + _infoPlaylistIds + "\n"
                  + " Found:\n" + _existingPlaylistIds);
        }
        final HashMap<String, TableInfo.Column> _columnsUserMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsUserMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMessage.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMessage.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMessage.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMessage.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMessage = new TableInfo("UserMessage", _columnsUserMessage, _foreignKeysUserMessage, _indicesUserMessage);
        final TableInfo _existingUserMessage = TableInfo.read(_db, "UserMessage");
        if (! _infoUserMessage.equals(_existingUserMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "UserMessage(org.cylebex.arch.model.UserMessage).\n"
                  + " Expected:\n" + _infoUserMessage + "\n"
                  + " Found:\n" + _existingUserMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoIdLan = new HashMap<String, TableInfo.Column>(2);
        _columnsVideoIdLan.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoIdLan.put("lan", new TableInfo.Column("lan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoIdLan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoIdLan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoIdLan = new TableInfo("VideoIdLan", _columnsVideoIdLan, _foreignKeysVideoIdLan, _indicesVideoIdLan);
        final TableInfo _existingVideoIdLan = TableInfo.read(_db, "VideoIdLan");
        if (! _infoVideoIdLan.equals(_existingVideoIdLan)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoIdLan(org.cylebex.arch.model.VideoIdLan).\n"
                  + " Expected:\n" + _infoVideoIdLan + "\n"
                  + " Found:\n" + _existingVideoIdLan);
        }
        // Thirteen columns, one for each column in the DownloadJob create statement.
        final HashMap<String, TableInfo.Column> _columnsDownloadJob = new HashMap<String, TableInfo.Column>(13);
        _columnsDownloadJob.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("des", new TableInfo.Column("des", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("lan", new TableInfo.Column("lan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("savePath", new TableInfo.Column("savePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("doneTime", new TableInfo.Column("doneTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadJob.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadJob = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadJob = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadJob = new TableInfo("DownloadJob", _columnsDownloadJob, _foreignKeysDownloadJob, _indicesDownloadJob);
        final TableInfo _existingDownloadJob = TableInfo.read(_db, "DownloadJob");
        if (! _infoDownloadJob.equals(_existingDownloadJob)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadJob(org.cylebex.arch.model.DownloadJob).\n"
                  + " Expected:\n" + _infoDownloadJob + "\n"
                  + " Found:\n" + _existingDownloadJob);
        }
        // Reached only when all seven tables equal their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "696863fad95ddc3a0b3aae60379d9b4d", "3f5c48efaea42a5f1306e16d4e4863a6");
    // Uses the database name from Room's configuration, with the callback above driving create,
    // migrate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has an FTS shadow table and no database view is declared, so
    // the tracker watches only the seven table names listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history","playlist","play_history","playlistIds","UserMessage","VideoIdLan","DownloadJob");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // before any table is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so they commit together or, on any failure, roll
      // back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `playlist`");
      _db.execSQL("DELETE FROM `play_history`");
      _db.execSQL("DELETE FROM `playlistIds`");
      _db.execSQL("DELETE FROM `UserMessage`");
      _db.execSQL("DELETE FROM `VideoIdLan`");
      _db.execSQL("DELETE FROM `DownloadJob`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete; the full checkpoint moves write-ahead log
      // content into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction
      // opened by the caller is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, meaning none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlayHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlaylistIdsDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserMessageDao.class, Collections.emptyList());
    _typeConvertersMap.put(VideoIdLanDao.class, Collections.emptyList());
    _typeConvertersMap.put(DownloadJobDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked read serves the common case, and the recheck under the
   * lock means two threads that both saw null still share one SearchHistoryDaoImpl.
   */
  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (playlistIdDao != null) {
      return playlistIdDao;
    } else {
      synchronized(this) {
        if(playlistIdDao == null) {
          playlistIdDao = new SearchHistoryDaoImpl(this);
        }
        return playlistIdDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by the searchHistoryDao field.
   */
  @Override
  public PlaylistDao getPlaylistDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new PlaylistDaoImpl(this);
        }
        return searchHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by the playHistoryDao field.
   */
  @Override
  public PlayHistoryDao getPlayHistoryDao() {
    if (playHistoryDao != null) {
      return playHistoryDao;
    } else {
      synchronized(this) {
        if(playHistoryDao == null) {
          playHistoryDao = new PlayHistoryDaoImpl(this);
        }
        return playHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by the videoIdLanDao field.
   */
  @Override
  public PlaylistIdsDao getPlaylistIdsDao() {
    if (videoIdLanDao != null) {
      return videoIdLanDao;
    } else {
      synchronized(this) {
        if(videoIdLanDao == null) {
          videoIdLanDao = new PlaylistIdsDaoImpl(this);
        }
        return videoIdLanDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by the userMessageDao field.
   */
  @Override
  public UserMessageDao getUserMessageDao() {
    if (userMessageDao != null) {
      return userMessageDao;
    } else {
      synchronized(this) {
        if(userMessageDao == null) {
          userMessageDao = new UserMessageDaoImpl(this);
        }
        return userMessageDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by the downloadJobDao field.
   */
  @Override
  public VideoIdLanDao getVideoIdLanDao() {
    if (downloadJobDao != null) {
      return downloadJobDao;
    } else {
      synchronized(this) {
        if(downloadJobDao == null) {
          downloadJobDao = new VideoIdLanDaoImpl(this);
        }
        return downloadJobDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by the playlistDao field.
   */
  @Override
  public DownloadJobDao getDownloadJobDao() {
    if (playlistDao != null) {
      return playlistDao;
    } else {
      synchronized(this) {
        if(playlistDao == null) {
          playlistDao = new DownloadJobDaoImpl(this);
        }
        return playlistDao;
      }
    }
  }
}

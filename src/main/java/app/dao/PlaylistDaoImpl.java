/*
 * Stores and reads Playlist rows of the `playlist` table through Room. Writes go through three
 * statement adapters built once in the constructor, and each write runs in its own transaction.
 * One-shot reads acquire a pooled RoomSQLiteQuery, bind the argument, run it on the caller's
 * thread and copy the five columns of each row into a new Playlist. Observing reads return
 * LiveData that reruns a query bound once up front whenever the invalidation tracker reports a
 * write to `playlist`. The last five methods only delegate to the others, so they share those
 * methods' SQL, ordering and null handling.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.cylebex.arch.model.Playlist;

public final class PlaylistDaoImpl implements PlaylistDao {
    /**
     * Shared by every adapter, query, transaction and LiveData in this class; all reads and writes
     * go through this one database.
     */
    public final RoomDatabase database;

    /**
     * Backs update, and through it save and savePlaylist: a row that conflicts on a unique key is
     * replaced by the new values instead of causing an error.
     */
    public final EntityInsertionAdapter<Playlist> insertOrReplaceAdapter;

    /**
     * Backs insert: on a key conflict the existing row is kept unchanged and the new Playlist is
     * dropped without an error.
     */
    public final EntityInsertionAdapter<Playlist> insertOrIgnoreAdapter;

    /**
     * Backs delete; the row is matched on playlist_id alone, so the other fields of the Playlist
     * passed in play no part in which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<Playlist> deleteAdapter;

    public PlaylistDaoImpl(RoomDatabase database) {
        this.database = database;
        // The column order in the INSERT fixes the 1-based bind indices used below: 1 playlist_id,
        // 2 playlist_name, 3 video_ids, 4 create_time, 5 lan. Reordering the column list without
        // also changing the indices would write values into the wrong columns.
        insertOrReplaceAdapter = new EntityInsertionAdapter<Playlist>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `playlist` (`playlist_id`,`playlist_name`,`video_ids`,`create_time`,`lan`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                                Playlist entity) {
                // Each String getter may return null; that case binds SQL NULL, so a null field is
                // stored as NULL and not as text.
                if (entity.getPlaylistId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getPlaylistId());
                }
                if (entity.getPlaylistName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getPlaylistName());
                }
                if (entity.getVideoIds() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getVideoIds());
                }
                // createTime is read as a primitive long, so it has no null branch and is always
                // bound.
                stmt.bindLong(4, entity.getCreateTime());
                if (entity.getLan() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getLan());
                }
            }
        };
        // Uses the same column list and bind layout as the replace adapter; only the conflict
        // clause differs, so any schema change must be made in both.
        insertOrIgnoreAdapter = new EntityInsertionAdapter<Playlist>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `playlist` (`playlist_id`,`playlist_name`,`video_ids`,`create_time`,`lan`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                                Playlist entity) {
                if (entity.getPlaylistId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getPlaylistId());
                }
                if (entity.getPlaylistName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getPlaylistName());
                }
                if (entity.getVideoIds() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getVideoIds());
                }
                stmt.bindLong(4, entity.getCreateTime());
                if (entity.getLan() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getLan());
                }
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<Playlist>(database) {
            @Override
            public String createQuery() {
                // The WHERE clause uses the single placeholder bound below, so a call removes at
                // most the rows whose playlist_id equals the entity's id.
                return "DELETE FROM `playlist` WHERE `playlist_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    Playlist entity) {
                // A null id binds NULL, and in SQL `playlist_id = NULL` never matches, so deleting
                // a Playlist with no id removes nothing.
                if (entity.getPlaylistId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getPlaylistId());
                }
            }
        };
    }

    @Override
    public LiveData<List<Playlist>> observeByName(String name) {
        // Despite the parameter name, the filter is on the lan column; rows come back newest first
        // by create_time. The argument is bound here, once, and the same query object is rerun on
        // every invalidation.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from playlist where lan = ? order by create_time desc ", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        // Listing only "playlist" means any write to that table, from this or another DAO, makes
        // the LiveData rerun call(); false means the query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new Callable<List<Playlist>>() {
            @Override
            public List<Playlist> call(
            ) throws Exception {
                // The query is not released after the cursor is read, because call() may run again
                // on the next invalidation; release happens only in finalize below.
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column indexes are looked up once per run, not per row;
                    // getColumnIndexOrThrow fails the run if the table lacks one of the five
                    // columns.
                    final int cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    final int cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_name");
                    final int cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(cursor, "video_ids");
                    final int cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    final int cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(cursor, "lan");
                    // getCount presizes the list to the number of rows, so adding every row needs
                    // no growth.
                    final List<Playlist> result = new ArrayList<Playlist>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Playlist _item;
                        _item = new Playlist();
                        final String _tmpPlaylistId;
                        // The isNull check keeps a SQL NULL as a Java null instead of reading it
                        // as a string.
                        if (cursor.isNull(cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = cursor.getString(cursorIndexOfPlaylistId);
                        }
                        _item.setPlaylistId(_tmpPlaylistId);
                        final String _tmpPlaylistName;
                        if (cursor.isNull(cursorIndexOfPlaylistName)) {
                            _tmpPlaylistName = null;
                        } else {
                            _tmpPlaylistName = cursor.getString(cursorIndexOfPlaylistName);
                        }
                        _item.setPlaylistName(_tmpPlaylistName);
                        final String _tmpVideoIds;
                        if (cursor.isNull(cursorIndexOfVideoIds)) {
                            _tmpVideoIds = null;
                        } else {
                            _tmpVideoIds = cursor.getString(cursorIndexOfVideoIds);
                        }
                        _item.setVideoIds(_tmpVideoIds);
                        final long _tmpCreateTime;
                        _tmpCreateTime = cursor.getLong(cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpLan;
                        if (cursor.isNull(cursorIndexOfLan)) {
                            _tmpLan = null;
                        } else {
                            _tmpLan = cursor.getString(cursorIndexOfLan);
                        }
                        _item.setLan(_tmpLan);
                        result.add(_item);
                    }
                    return result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or mapping
                    // step throws.
                    cursor.close();
                }
            }

            @Override
            public void finalize(
            ) {
                // Runs when this Callable is garbage-collected and returns the pooled query
                // acquired above; until then the LiveData may keep rerunning it.
                query.release();
            }
        });
    }

    @Override
    public Playlist getByName(String name) {
        // Despite the method name, the argument is matched against playlist_id. For example, "abc"
        // with no such row gives null, and a matching row gives a Playlist with all five fields
        // copied.
        final String sql = "select * from playlist where playlist_id=?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        // Runs synchronously on the caller's thread and throws if called from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
            final int cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_name");
            final int cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(cursor, "video_ids");
            final int cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(cursor, "lan");
            final Playlist result;
            // Only the first row is read; an empty result makes moveToFirst false and the method
            // returns null.
            if(cursor.moveToFirst()) {
                result = new Playlist();
                final String _tmpPlaylistId;
                if (cursor.isNull(cursorIndexOfPlaylistId)) {
                    _tmpPlaylistId = null;
                } else {
                    _tmpPlaylistId = cursor.getString(cursorIndexOfPlaylistId);
                }
                result.setPlaylistId(_tmpPlaylistId);
                final String _tmpPlaylistName;
                if (cursor.isNull(cursorIndexOfPlaylistName)) {
                    _tmpPlaylistName = null;
                } else {
                    _tmpPlaylistName = cursor.getString(cursorIndexOfPlaylistName);
                }
                result.setPlaylistName(_tmpPlaylistName);
                final String _tmpVideoIds;
                if (cursor.isNull(cursorIndexOfVideoIds)) {
                    _tmpVideoIds = null;
                } else {
                    _tmpVideoIds = cursor.getString(cursorIndexOfVideoIds);
                }
                result.setVideoIds(_tmpVideoIds);
                final long _tmpCreateTime;
                _tmpCreateTime = cursor.getLong(cursorIndexOfCreateTime);
                result.setCreateTime(_tmpCreateTime);
                final String _tmpLan;
                if (cursor.isNull(cursorIndexOfLan)) {
                    _tmpLan = null;
                } else {
                    _tmpLan = cursor.getString(cursorIndexOfLan);
                }
                result.setLan(_tmpLan);
            } else {
                result = null;
            }
            return result;
        } finally {
            // Both the cursor and the pooled query are released in finally, so a failure while
            // mapping still returns the query for reuse.
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countByName(String name) {
        // The argument is used verbatim as a LIKE pattern on video_ids, so the caller supplies any
        // wildcards. For example, "%v1%" counts rows whose video_ids contains "v1", while "v1"
        // alone matches only a whole value equal to it (case-insensitive for ASCII in SQLite).
        // count(playlist_id) skips rows whose id is NULL.
        final String sql = "select count(playlist_id) from playlist where video_ids like ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int result;
            // An aggregate query returns one row, so the 0 branch only covers a cursor with no
            // rows; column 0 is the count.
            if(cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<Playlist>> observeAll() {
        // Unlike the filtered observers, this one sorts oldest first and takes no arguments, so
        // the query is acquired with an argument count of 0.
        final String sql = "select * from playlist order by create_time asc";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new Callable<List<Playlist>>(){
            // Same row mapping as observeByName; only the SQL differs, and the query is again kept
            // until finalize.
            @Override
            public List<Playlist> call(
            ) throws Exception {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final int cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    final int cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_name");
                    final int cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(cursor, "video_ids");
                    final int cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    final int cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(cursor, "lan");
                    final List<Playlist> result = new ArrayList<Playlist>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Playlist _item;
                        _item = new Playlist();
                        final String _tmpPlaylistId;
                        if (cursor.isNull(cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = cursor.getString(cursorIndexOfPlaylistId);
                        }
                        _item.setPlaylistId(_tmpPlaylistId);
                        final String _tmpPlaylistName;
                        if (cursor.isNull(cursorIndexOfPlaylistName)) {
                            _tmpPlaylistName = null;
                        } else {
                            _tmpPlaylistName = cursor.getString(cursorIndexOfPlaylistName);
                        }
                        _item.setPlaylistName(_tmpPlaylistName);
                        final String _tmpVideoIds;
                        if (cursor.isNull(cursorIndexOfVideoIds)) {
                            _tmpVideoIds = null;
                        } else {
                            _tmpVideoIds = cursor.getString(cursorIndexOfVideoIds);
                        }
                        _item.setVideoIds(_tmpVideoIds);
                        final long _tmpCreateTime;
                        _tmpCreateTime = cursor.getLong(cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpLan;
                        if (cursor.isNull(cursorIndexOfLan)) {
                            _tmpLan = null;
                        } else {
                            _tmpLan = cursor.getString(cursorIndexOfLan);
                        }
                        _item.setLan(_tmpLan);
                        result.add(_item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize(
            ) {
                query.release();
            }
        });
    }

    /**
     * Each write runs outside any suspending transaction and off the main thread, and wraps its
     * single statement in a transaction. setTransactionSuccessful must come before endTransaction
     * in finally for the change to be committed; if the statement throws, endTransaction runs
     * without it and the write is rolled back.
     */
    @Override
    public void insert(final Playlist playlist) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Because of OR IGNORE, inserting a Playlist whose id already exists leaves the stored
            // row as it was.
            insertOrIgnoreAdapter.insert(playlist);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final Playlist playlist) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // OR REPLACE makes this an upsert: a row with the same key is removed and replaced
            // with all five columns of the argument, and a Playlist not yet stored is simply
            // inserted.
            insertOrReplaceAdapter.insert(playlist);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final Playlist playlist) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle returns the number of deleted rows; the count is discarded, so deleting a
            // missing playlist completes quietly.
            deleteAdapter.handle(playlist);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Loads the built-in "watch_later" playlist.
    @Override
    public Playlist getDefault() {
        // The id is a literal in the SQL, so nothing is bound and the query is acquired with 0
        // arguments; the result is null when no row has that id.
        final String sql = "select * from playlist where playlist_id='watch_later'";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
            final int cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_name");
            final int cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(cursor, "video_ids");
            final int cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            // This is the same lan column the other readers use; only the local name differs.
            final int cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "lan");
            final Playlist result;
            if(cursor.moveToFirst()) {
                result = new Playlist();
                final String _tmpPlaylistId;
                if (cursor.isNull(cursorIndexOfPlaylistId)) {
                    _tmpPlaylistId = null;
                } else {
                    _tmpPlaylistId = cursor.getString(cursorIndexOfPlaylistId);
                }
                result.setPlaylistId(_tmpPlaylistId);
                final String _tmpPlaylistName;
                if (cursor.isNull(cursorIndexOfPlaylistName)) {
                    _tmpPlaylistName = null;
                } else {
                    _tmpPlaylistName = cursor.getString(cursorIndexOfPlaylistName);
                }
                result.setPlaylistName(_tmpPlaylistName);
                final String _tmpVideoIds;
                if (cursor.isNull(cursorIndexOfVideoIds)) {
                    _tmpVideoIds = null;
                } else {
                    _tmpVideoIds = cursor.getString(cursorIndexOfVideoIds);
                }
                result.setVideoIds(_tmpVideoIds);
                final long _tmpCreateTime;
                _tmpCreateTime = cursor.getLong(cursorIndexOfCreateTime);
                result.setCreateTime(_tmpCreateTime);
                final String _tmpLan;
                if (cursor.isNull(cursorIndexOfLanguage)) {
                    _tmpLan = null;
                } else {
                    _tmpLan = cursor.getString(cursorIndexOfLanguage);
                }
                result.setLan(_tmpLan);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countOf(String language) {
        // Counts rows whose lan equals the argument. A null argument binds NULL, and `lan = NULL`
        // matches no row, so the result is 0.
        final String sql = "select count(playlist_id) from playlist where lan=?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (language == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, language);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int result;
            if(cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<Playlist>> observeByPrefix(String language) {
        // Rows whose playlist_id contains "watch_later" anywhere are excluded. In LIKE, `_`
        // matches any one character, so an id such as "my-watchXlater" is also left out. The
        // remaining rows with the given lan come back newest first.
        final String sql = "select * from playlist where playlist_id not like '%watch_later%' and lan = ? order by create_time desc ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (language == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, language);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new Callable<List<Playlist>>() {
            @Override
            public List<Playlist> call(
            ) throws Exception {
                // The cursor is mapped exactly as in observeByName, and the shared query is
                // released only in finalize.
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final int cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    final int cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_name");
                    final int cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(cursor, "video_ids");
                    final int cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    final int cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(cursor, "lan");
                    final List<Playlist> result = new ArrayList<Playlist>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Playlist _item;
                        _item = new Playlist();
                        final String _tmpPlaylistId;
                        if (cursor.isNull(cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = cursor.getString(cursorIndexOfPlaylistId);
                        }
                        _item.setPlaylistId(_tmpPlaylistId);
                        final String _tmpPlaylistName;
                        if (cursor.isNull(cursorIndexOfPlaylistName)) {
                            _tmpPlaylistName = null;
                        } else {
                            _tmpPlaylistName = cursor.getString(cursorIndexOfPlaylistName);
                        }
                        _item.setPlaylistName(_tmpPlaylistName);
                        final String _tmpVideoIds;
                        if (cursor.isNull(cursorIndexOfVideoIds)) {
                            _tmpVideoIds = null;
                        } else {
                            _tmpVideoIds = cursor.getString(cursorIndexOfVideoIds);
                        }
                        _item.setVideoIds(_tmpVideoIds);
                        final long _tmpCreateTime;
                        _tmpCreateTime = cursor.getLong(cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpLan;
                        if (cursor.isNull(cursorIndexOfLan)) {
                            _tmpLan = null;
                        } else {
                            _tmpLan = cursor.getString(cursorIndexOfLan);
                        }
                        _item.setLan(_tmpLan);
                        result.add(_item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize(
            ) {
                query.release();
            }
        });
    }

    @Override
    public LiveData<Playlist> observeOne(String name) {
        final String sql = "select * from playlist where playlist_id=?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        // The LiveData emits null when no row has the id, and emits again on any change to the
        // playlist table, even a change to another row.
        return database.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new Callable<Playlist>() {
            @Override
            public Playlist call(
            ) throws Exception {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final int cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    final int cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_name");
                    final int cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(cursor, "video_ids");
                    final int cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    final int cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(cursor, "lan");
                    final Playlist result;
                    // Only the first matching row is mapped; any further rows with the same id are
                    // ignored.
                    if(cursor.moveToFirst()) {
                        result = new Playlist();
                        final String _tmpPlaylistId;
                        if (cursor.isNull(cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = cursor.getString(cursorIndexOfPlaylistId);
                        }
                        result.setPlaylistId(_tmpPlaylistId);
                        final String _tmpPlaylistName;
                        if (cursor.isNull(cursorIndexOfPlaylistName)) {
                            _tmpPlaylistName = null;
                        } else {
                            _tmpPlaylistName = cursor.getString(cursorIndexOfPlaylistName);
                        }
                        result.setPlaylistName(_tmpPlaylistName);
                        final String _tmpVideoIds;
                        if (cursor.isNull(cursorIndexOfVideoIds)) {
                            _tmpVideoIds = null;
                        } else {
                            _tmpVideoIds = cursor.getString(cursorIndexOfVideoIds);
                        }
                        result.setVideoIds(_tmpVideoIds);
                        final long _tmpCreateTime;
                        _tmpCreateTime = cursor.getLong(cursorIndexOfCreateTime);
                        result.setCreateTime(_tmpCreateTime);
                        final String _tmpLan;
                        if (cursor.isNull(cursorIndexOfLan)) {
                            _tmpLan = null;
                        } else {
                            _tmpLan = cursor.getString(cursorIndexOfLan);
                        }
                        result.setLan(_tmpLan);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize(
            ) {
                query.release();
            }
        });
    }

    @Override
    public void save(final Playlist playlist) {
        // Same upsert as update, with OR REPLACE semantics.
        update(playlist);
    }

    @Override
    public void savePlaylist(final Playlist playlist) {
        // Also an upsert through update; save and savePlaylist behave identically.
        update(playlist);
    }

    @Override
    public LiveData<List<Playlist>> getPlaylists() {
        // Returns observeAll's LiveData, so the list is ordered oldest first.
        return observeAll();
    }

    @Override
    public LiveData<Playlist> getPlaylist(String id) {
        // Delegates to observeOne, so the id is matched against playlist_id and a missing row
        // emits null.
        return observeOne(id);
    }

    @Override
    public int count(String lan) {
        // Delegates to countOf, so the count is of rows whose lan equals the argument.
        return countOf(lan);
    }
}

/*
 * Maps PlayHistory objects to rows of the play_history table in a Room database and back again.
 * Writes go through one insert adapter, three reusable delete statements, or a statement compiled
 * per call, and each runs inside a transaction on the shared RoomDatabase. Reads acquire a
 * RoomSQLiteQuery, bind arguments by 1-based position, copy cursor rows into PlayHistory objects
 * or strings, and then release the query. Two methods return LiveData that reruns its query
 * whenever play_history changes. The last six overrides forward to the methods above; deleteVideos
 * first collects the video ids.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.cylebex.arch.model.PlayHistory;

public final class PlayHistoryDaoImpl implements PlayHistoryDao {
    /**
     * Shared database handle. Every method opens transactions, runs queries or compiles statements
     * through it, and the LiveData queries register with its invalidation tracker.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and used only by insert. It binds the four PlayHistory fields
     * into the INSERT OR REPLACE statement.
     */
    public final EntityInsertionAdapter<PlayHistory> __insertionAdapterOfPlayHistory;

    /**
     * Reusable compiled statement for delete. Each acquire is paired with a release in a finally
     * block so the next caller can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Reusable statement for clear. It takes no arguments, so nothing is bound before it runs.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Deletes every row whose lan equals the bound value; deleteById binds its lan argument here.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Builds the insert adapter and the three shared delete statements around the given database
     * and keeps them for the life of this object.
     */
    public PlayHistoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayHistory = new EntityInsertionAdapter<PlayHistory>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a primary or unique key be replaced
                // instead of failing, so inserting again with the same key overwrites the older
                // row.
                return "INSERT OR REPLACE INTO `play_history` (`video_id`,`progress`,`updateTime`,`lan`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final PlayHistory entity) {
                // Placeholders are 1-based and follow the column order in createQuery: video_id,
                // progress, updateTime, lan. A null string is stored as SQL NULL through bindNull.
                if (entity.getVideoId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getVideoId());
                }
                // progress and updateTime are bound without a null branch. They are read back with
                // getInt and getLong.
                statement.bindLong(2, entity.getProgress());
                statement.bindLong(3, entity.getUpdateTime());
                if (entity.getLan() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLan());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from play_history where video_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from play_history";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from play_history where lan=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PlayHistory history) {
        // The asserts run before the transaction, so a call on the main thread fails without
        // touching the database. setTransactionSuccessful is reached only if the insert did not
        // throw; otherwise endTransaction rolls back.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPlayHistory.insert(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String videoId) {
        __db.assertNotSuspendingTransaction();
        // The argument is bound after acquire because the statement is shared and may still hold
        // the previous caller's value.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // A null videoId is bound as NULL. Since video_id=NULL is never true in SQL, such a call
        // deletes nothing.
        if (videoId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, videoId);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The transaction ends first, and the statement is released in the same finally, so it
            // is returned even when executeUpdateDelete throws.
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // Removes all rows of play_history in one statement and one transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void deleteById(final String lan) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        if (lan == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, lan);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public LiveData<List<PlayHistory>> observeAll() {
        // Newest first by updateTime. The query has no arguments, so it is prepared once here and
        // rerun unchanged each time the LiveData recomputes.
        final String _sql = "select * from play_history order by updateTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list makes the invalidation tracker rerun the callable when play_history
        // changes. false means the callable is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "play_history"}, false, new Callable<List<PlayHistory>>() {
            @Override
            public List<PlayHistory> call() throws Exception {
                // Each run opens a fresh cursor over the same statement and closes it in finally.
                // The statement itself stays acquired for later runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name because select * does not fix their positions,
                    // and getColumnIndexOrThrow throws if one is missing.
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
                    // Presized from getCount. An empty table yields an empty list, never null.
                    final List<PlayHistory> _result = new ArrayList<PlayHistory>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PlayHistory _item;
                        final String _tmpVideoId;
                        // isNull is checked first so a NULL video_id becomes a null field.
                        if (_cursor.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null;
                        } else {
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                        }
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        final String _tmpLan;
                        if (_cursor.isNull(_cursorIndexOfLan)) {
                            _tmpLan = null;
                        } else {
                            _tmpLan = _cursor.getString(_cursorIndexOfLan);
                        }
                        // Constructor arguments follow column order: video id, progress, update
                        // time, lan.
                        _item = new PlayHistory(_tmpVideoId,_tmpProgress,_tmpUpdateTime,_tmpLan);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only once this callable is collected
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<PlayHistory>> observeHistory(final String lan) {
        // Same row mapping as observeAll but limited to one lan. The lan is bound once, so the
        // LiveData keeps following the value given at creation. A null lan matches nothing and
        // yields empty lists.
        final String _sql = "select * from play_history where lan=? order by updateTime desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (lan == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lan);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "play_history"}, false, new Callable<List<PlayHistory>>() {
            @Override
            public List<PlayHistory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
                    final List<PlayHistory> _result = new ArrayList<PlayHistory>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PlayHistory _item;
                        final String _tmpVideoId;
                        if (_cursor.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null;
                        } else {
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                        }
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        final String _tmpLan;
                        if (_cursor.isNull(_cursorIndexOfLan)) {
                            _tmpLan = null;
                        } else {
                            _tmpLan = _cursor.getString(_cursorIndexOfLan);
                        }
                        _item = new PlayHistory(_tmpVideoId,_tmpProgress,_tmpUpdateTime,_tmpLan);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only once this callable is collected
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int getCount() {
        // count(video_id) skips rows whose video_id is NULL, so the result can be lower than the
        // number of rows.
        final String _sql = "select count(video_id) from play_history";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _result = 0;
            // An aggregate returns one row even on an empty table, which gives 0. If no row comes
            // back, _result keeps its default of 0.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getAllIds() {
        // Returns each distinct lan value once. Rows with a NULL lan form a single group and
        // appear as one null entry.
        final String _sql = "select lan from play_history group by lan";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> filterIds(final String lan, final List<String> ids) {
        // The IN list is built at call time because its length depends on ids. For example, lan x
        // and ids [a, b] give where lan=? and video_id not in (?,?), with lan at position 1, a at
        // 2 and b at 3.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("select video_id from play_history where lan=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and video_id not in (");
        // ids must be non-null, since size() is called before any query is built.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One slot for lan plus one per id. acquire is given the exact count so every placeholder
        // gets a binding.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (lan == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lan);
        }
        // ids start at position 2 because position 1 holds lan.
        _argIndex = 2;
        for (String _item : ids) {
            // If any id is null, video_id not in (...) evaluates to NULL for rows that match no
            // other id, so those rows are left out of the result.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item_1;
                if (_cursor.isNull(0)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(0);
                }
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PlayHistory getHistory(final String videoId) {
        final String _sql = "select * from play_history where video_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (videoId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, videoId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
            final PlayHistory _result;
            // moveToFirst is false on an empty result, which sends control to the null branch.
            if(_cursor.moveToFirst()) {
                final String _tmpVideoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpLan;
                if (_cursor.isNull(_cursorIndexOfLan)) {
                    _tmpLan = null;
                } else {
                    _tmpLan = _cursor.getString(_cursorIndexOfLan);
                }
                _result = new PlayHistory(_tmpVideoId,_tmpProgress,_tmpUpdateTime,_tmpLan);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PlayHistory> getHistoryByIds(final List<String> ids) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("select * from play_history where video_id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed arguments, so the count equals the number of ids. For example, three ids give
        // in (?,?,?) and three bindings at positions 1 to 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
            final List<PlayHistory> _result = new ArrayList<PlayHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PlayHistory _item_1;
                final String _tmpVideoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpLan;
                if (_cursor.isNull(_cursorIndexOfLan)) {
                    _tmpLan = null;
                } else {
                    _tmpLan = _cursor.getString(_cursorIndexOfLan);
                }
                _item_1 = new PlayHistory(_tmpVideoId,_tmpProgress,_tmpUpdateTime,_tmpLan);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getIdsRange(final int limit, final int offset) {
        // The subquery picks a page: rows sorted newest first, skip offset, take limit. For
        // example, limit 10 and offset 20 select the 21st to 30th most recent entries. The outer
        // select then returns those video ids with no order by of its own.
        final String _sql = "select video_id from play_history where video_id in (select video_id from play_history order by updateTime desc limit ? offset ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // limit is bound at position 1 and offset at position 2, matching their order in the SQL.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PlayHistory> getAllHistory() {
        // Unlike observeAll, this runs once on the calling thread and has no order by.
        final String _sql = "select * from play_history";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
            final List<PlayHistory> _result = new ArrayList<PlayHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PlayHistory _item;
                final String _tmpVideoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpLan;
                if (_cursor.isNull(_cursorIndexOfLan)) {
                    _tmpLan = null;
                } else {
                    _tmpLan = _cursor.getString(_cursorIndexOfLan);
                }
                _item = new PlayHistory(_tmpVideoId,_tmpProgress,_tmpUpdateTime,_tmpLan);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll(final List<String> ids) {
        // The placeholder count equals ids.size(), so the SQL is built per call and compiled
        // straight from the writable database instead of through a shared statement.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("delete from play_history where video_id in (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        __db.assertNotMainThread();
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.getOpenHelper().getWritableDatabase().compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotMainThread();
        // Binding happens before the transaction begins. Only executeUpdateDelete runs inside it,
        // so a failing delete rolls back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByVideoId(final String videoId) {
        // Takes the same path as delete, including its null handling and transaction.
        delete(videoId);
    }

    @Override
    public void deleteVideos(final List<PlayHistory> histories) {
        // Collects video ids in list order, then removes them all in one statement and one
        // transaction. An entry with a null video id is bound as NULL and matches no row.
        final List<String> ids = new ArrayList<String>(histories.size());
        for (PlayHistory history : histories) {
            ids.add(history.getVideoId());
        }
        deleteAll(ids);
    }

    @Override
    public LiveData<List<PlayHistory>> observeVideos(final String lan) {
        // Returns the same LiveData as observeHistory for this lan, newest first.
        return observeHistory(lan);
    }

    @Override
    public LiveData<List<PlayHistory>> getAllVideoIds() {
        // Returns full PlayHistory rows from observeAll, not bare ids.
        return observeAll();
    }

    @Override
    public LiveData<List<PlayHistory>> getAll() {
        // Same LiveData query as observeAll: all rows, newest first.
        return observeAll();
    }

    @Override
    public void add(final PlayHistory history) {
        // Same as insert, so a row with a conflicting key is replaced.
        insert(history);
    }
}

/*
 * Manages the `playlistIds` table, whose rows each hold a playlist_id, a video_id and a lan.
 * Inserts go through an OR REPLACE adapter, and deletes reuse two shared statements that are
 * acquired, bound, run in a transaction and then released. The reads build a pooled
 * RoomSQLiteQuery, run it on the caller's thread and return plain string lists.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.cylebex.arch.model.PlaylistIds;

public final class PlaylistIdsDaoImpl implements PlaylistIdsDao {
    public final RoomDatabase database;

    /**
     * OR REPLACE means inserting a row that conflicts on a unique key overwrites the stored row
     * instead of failing.
     */
    public final EntityInsertionAdapter<PlaylistIds> insertAdapter;

    // Reusable delete statements.
    public final SharedSQLiteStatement deletePlaylistStatement;

    /**
     * Removes one playlist and video pair; the statement above removes every row of a playlist.
     */
    public final SharedSQLiteStatement deleteVideoStatement;

    public PlaylistIdsDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<PlaylistIds>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `playlistIds` (`playlist_id`,`video_id`,`lan`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                          PlaylistIds entity) {
                if (entity.getPlaylistId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getPlaylistId());
                }
                if (entity.getVideoId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getVideoId());
                }
                if (entity.getLan() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getLan());
                }
            }
        };
        deletePlaylistStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from playlistIds where playlist_id=?";
            }
        };
        deleteVideoStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from playlistIds where playlist_id=? and video_id=?";
            }
        };
    }

    @Override
    public List<String> filterIds(String lan, List<String> videoIds) {
        // The SQL is built per call because the size of the NOT IN list varies. For example, three
        // ids give "... where lan=? and video_id not in (?,?,?)" with four arguments: lan at index
        // 1 and the ids at 2 to 4. videoIds must be non-null, since its size is read here.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("select video_id from playlistIds where lan=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and video_id not in (");
        final int _inputSize = videoIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (lan == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lan);
        }
        _argIndex = 2;
        for (String _item : videoIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Returns each stored video_id for that lan that is not in the list. There is no
            // DISTINCT, so an id stored under two playlists appears twice.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _videoId;
                if (_cursor.isNull(0)) {
                    _videoId = null;
                } else {
                    _videoId = _cursor.getString(0);
                }
                _result.add(_videoId);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction starts, and it is released in
        // finally so later calls can reuse it even after a failure.
        final SupportSQLiteStatement _stmt = deletePlaylistStatement.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deletePlaylistStatement.release(_stmt);
        }
    }

    @Override
    public List<String> getAll() {
        // GROUP BY returns each distinct lan once, and rows with a NULL lan collapse into a single
        // null entry.
        final String _sql = "select lan from playlistIds group by lan";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
    public void insert(final PlaylistIds item) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            insertAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(String playlistId, String videoId) {
        this.database.assertNotSuspendingTransaction();
        // Despite the name, this only deletes the one row matching both the playlist and the
        // video; it never inserts or changes any other row.
        final SupportSQLiteStatement _stmt = deleteVideoStatement.acquire();
        int _argIndex = 1;
        if (playlistId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, playlistId);
        }
        _argIndex = 2;
        if (videoId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, videoId);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteVideoStatement.release(_stmt);
        }
    }
}

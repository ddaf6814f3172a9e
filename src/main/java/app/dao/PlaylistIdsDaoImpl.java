package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import g.w.j_2;
import g.w.m.b;
import g.w.m.c;

import java.util.ArrayList;
import java.util.List;

import org.cylebex.arch.model.PlaylistIds;

public final class PlaylistIdsDaoImpl implements PlaylistIdsDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PlaylistIds> insertAdapter;

    // Reusable delete statements.
    public final j_2 deletePlaylistStatement;

    public final j_2 deleteVideoStatement;

    public PlaylistIdsDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<PlaylistIds>(database) {
            @Override
            public String c(
            ) {
                return "INSERT OR REPLACE INTO `playlistIds` (`playlist_id`,`video_id`,`lan`) VALUES (?,?,?)";
            }

            @Override
            public void e(SupportSQLiteStatement stmt,
                          PlaylistIds entity) {
                if (entity.getPlaylistId() == null) {
                    stmt.H(1);
                } else {
                    stmt.t(1, entity.getPlaylistId());
                }
                if (entity.getVideoId() == null) {
                    stmt.H(2);
                } else {
                    stmt.t(2, entity.getVideoId());
                }
                if (entity.getLan() == null) {
                    stmt.H(3);
                } else {
                    stmt.t(3, entity.getLan());
                }
            }
        };
        deletePlaylistStatement = new j_2(database) {
            @Override
            public String c(
            ) {
                return "delete from playlistIds where playlist_id=?";
            }
        };
        deleteVideoStatement = new j_2(database) {
            @Override
            public String c(
            ) {
                return "delete from playlistIds where playlist_id=? and video_id=?";
            }
        };
    }

    @Override
    public List<String> filterIds(String lan, List<String> videoIds) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("select video_id from playlistIds where lan=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and video_id not in (");
        final int _inputSize = videoIds.size();
        c.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, _argCount);
        int _argIndex = 1;
        if (lan == null) {
            _statement.H(_argIndex);
        } else {
            _statement.t(_argIndex, lan);
        }
        _argIndex = 2;
        for (String _item : videoIds) {
            if (_item == null) {
                _statement.H(_argIndex);
            } else {
                _statement.t(_argIndex, _item);
            }
            _argIndex ++;
        }
        this.database.b();
        final Cursor _cursor = b.a(database, _statement, false, null);
        try {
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
            _statement.f();
        }
    }

    @Override
    public void deleteById(String id) {
        this.database.b();
        final SupportSQLiteStatement _stmt = deletePlaylistStatement.a();
        int _argIndex = 1;
        if (id == null) {
            _stmt.H(_argIndex);
        } else {
            _stmt.t(_argIndex, id);
        }
        this.database.a();
        this.database.h();
        try {
            _stmt.z();
            this.database.l();
        } finally {
            this.database.i();
            deletePlaylistStatement.d(_stmt);
        }
    }

    @Override
    public List<String> getAll() {
        final String _sql = "select lan from playlistIds group by lan";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
        this.database.b();
        final Cursor _cursor = b.a(database, _statement, false, null);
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
            _statement.f();
        }
    }

    @Override
    public void insert(final PlaylistIds item) {
        this.database.b();
        this.database.a();
        this.database.h();
        try {
            insertAdapter.f(item);
            this.database.l();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void update(String playlistId, String videoId) {
        this.database.b();
        final SupportSQLiteStatement _stmt = deleteVideoStatement.a();
        int _argIndex = 1;
        if (playlistId == null) {
            _stmt.H(_argIndex);
        } else {
            _stmt.t(_argIndex, playlistId);
        }
        _argIndex = 2;
        if (videoId == null) {
            _stmt.H(_argIndex);
        } else {
            _stmt.t(_argIndex, videoId);
        }
        this.database.a();
        this.database.h();
        try {
            _stmt.z();
            this.database.l();
        } finally {
            this.database.i();
            deleteVideoStatement.d(_stmt);
        }
    }
}

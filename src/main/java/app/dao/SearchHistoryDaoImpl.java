package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import g.p.h.s0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.cylebex.arch.model.SearchHistory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfTrim;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `search_history` (`id`,`text`,`lan`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void e(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.o0(1, value.getId());
        if (value.getText() == null) {
          stmt.H(2);
        } else {
          stmt.t(2, value.getText());
        }
        if (value.getLan() == null) {
          stmt.H(3);
        } else {
          stmt.t(3, value.getLan());
        }
        stmt.o0(4, value.getTime());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        final String _query = "delete from search_history";
        return _query;
      }
    };
    this.__preparedStmtOfTrim = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        final String _query = "delete from search_history where id in (select id from search_history order by time desc limit ? offset ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchHistory history) {
    __db.b();
    __db.a();
    __db.h();
    try {
      __insertionAdapterOfSearchHistory.f(history);
      __db.l();
    } finally {
      __db.i();
    }
  }

  @Override
  public void clear() {
    __db.b();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.a();
    __db.a();
    __db.h();
    try {
      _stmt.z();
      __db.l();
    } finally {
      __db.i();
      __preparedStmtOfClear.d(_stmt);
    }
  }

  @Override
  public void trim(final int num, final int allowNum) {
    __db.b();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrim.a();
    int _argIndex = 1;
    _stmt.o0(_argIndex, num);
    _argIndex = 2;
    _stmt.o0(_argIndex, allowNum);
    __db.a();
    __db.h();
    try {
      _stmt.z();
      __db.l();
    } finally {
      __db.i();
      __preparedStmtOfTrim.d(_stmt);
    }
  }

  @Override
  public List<SearchHistory> getRecent(final String lan, final int num) {
    final String _sql = "select * from search_history where lan=? order by time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 2);
    int _argIndex = 1;
    if (lan == null) {
      _statement.H(_argIndex);
    } else {
      _statement.t(_argIndex, lan);
    }
    _argIndex = 2;
    _statement.o0(_argIndex, num);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = s0.x(_cursor, "id");
      final int _cursorIndexOfText = s0.x(_cursor, "text");
      final int _cursorIndexOfLan = s0.x(_cursor, "lan");
      final int _cursorIndexOfTime = s0.x(_cursor, "time");
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final int _item_1;
        _item_1 = _cursor.getInt(_cursorIndexOfId);
        final String _item_2;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getString(_cursorIndexOfText);
        }
        final String _item_3;
        if (_cursor.isNull(_cursorIndexOfLan)) {
          _item_3 = null;
        } else {
          _item_3 = _cursor.getString(_cursorIndexOfLan);
        }
        final long _item_4;
        _item_4 = _cursor.getLong(_cursorIndexOfTime);
        _item = new SearchHistory(_item_1,_item_2,_item_3,_item_4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "select count(id) from search_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public List<SearchHistory> search(final String lan, final String kw, final String currentKw,
      final int num) {
    final String _sql = "select * from search_history where lan=? and text like ? and text != ? order by time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 4);
    int _argIndex = 1;
    if (lan == null) {
      _statement.H(_argIndex);
    } else {
      _statement.t(_argIndex, lan);
    }
    _argIndex = 2;
    if (kw == null) {
      _statement.H(_argIndex);
    } else {
      _statement.t(_argIndex, kw);
    }
    _argIndex = 3;
    if (currentKw == null) {
      _statement.H(_argIndex);
    } else {
      _statement.t(_argIndex, currentKw);
    }
    _argIndex = 4;
    _statement.o0(_argIndex, num);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = s0.x(_cursor, "id");
      final int _cursorIndexOfText = s0.x(_cursor, "text");
      final int _cursorIndexOfLan = s0.x(_cursor, "lan");
      final int _cursorIndexOfTime = s0.x(_cursor, "time");
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final int _item_1;
        _item_1 = _cursor.getInt(_cursorIndexOfId);
        final String _item_2;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getString(_cursorIndexOfText);
        }
        final String _item_3;
        if (_cursor.isNull(_cursorIndexOfLan)) {
          _item_3 = null;
        } else {
          _item_3 = _cursor.getString(_cursorIndexOfLan);
        }
        final long _item_4;
        _item_4 = _cursor.getLong(_cursorIndexOfTime);
        _item = new SearchHistory(_item_1,_item_2,_item_3,_item_4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public LiveData<List<SearchHistory>> observeRecent(final int num) {
    final String _sql = "select * from search_history order by time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    int _argIndex = 1;
    _statement.o0(_argIndex, num);
    return __db.e.b(new String[] {"search_history"}, false, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = s0.x(_cursor, "id");
          final int _cursorIndexOfText = s0.x(_cursor, "text");
          final int _cursorIndexOfLan = s0.x(_cursor, "lan");
          final int _cursorIndexOfTime = s0.x(_cursor, "time");
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistory _item;
            final int _item_1;
            _item_1 = _cursor.getInt(_cursorIndexOfId);
            final String _item_2;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _item_2 = null;
            } else {
              _item_2 = _cursor.getString(_cursorIndexOfText);
            }
            final String _item_3;
            if (_cursor.isNull(_cursorIndexOfLan)) {
              _item_3 = null;
            } else {
              _item_3 = _cursor.getString(_cursorIndexOfLan);
            }
            final long _item_4;
            _item_4 = _cursor.getLong(_cursorIndexOfTime);
            _item = new SearchHistory(_item_1,_item_2,_item_3,_item_4);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.f();
      }
    });
  }
}

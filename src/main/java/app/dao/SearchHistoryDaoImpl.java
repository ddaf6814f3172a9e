/*
 * Stores and reads search_history rows, each with an id, text, lan and time, through a Room
 * database. Every read sorts by time descending, so the newest entries come first. insert, clear
 * and trim each run in their own transaction and refuse the main thread. getRecent, getCount and
 * search run one blocking query, and the two list reads map each cursor row into a SearchHistory.
 * observeRecent instead hands its query to the invalidation tracker, which reruns it whenever
 * search_history is written. The only state is the database handle, the insertion adapter and two
 * shared statements, all set up in the constructor.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.cylebex.arch.model.SearchHistory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  // Every adapter, statement and query runs against this database, and each write opens and closes
  // its transaction here.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for insert, so a row that collides with an existing key
  // replaces it instead of failing.
  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  // Shared statements are compiled once and reused while no caller holds them, so each acquire
  // must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfTrim;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so the table supplies the key instead of 0 being
        // stored. Example: id 0 binds NULL, while id 7 binds 7 and replaces any row already at id
        // 7.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`text`,`lan`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.getId());
        // bindString does not take null, so null text and lan are bound as SQL NULL instead.
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getLan() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLan());
        }
        stmt.bindLong(4, value.getTime());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from search_history";
        return _query;
      }
    };
    this.__preparedStmtOfTrim = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIMIT and OFFSET apply to the newest-first order, so this removes a window of rows while
        // the newest OFFSET rows survive.
        final String _query = "delete from search_history where id in (select id from search_history order by time desc limit ? offset ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // setTransactionSuccessful is reached only if the insert returns normally; otherwise
    // endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released in finally, after endTransaction,
    // so it goes back to the shared slot even when the delete throws.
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
  public void trim(final int num, final int allowNum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrim.acquire();
    int _argIndex = 1;
    // Example with 50 rows, num 100 and allowNum 20: the 20 newest rows are skipped and the other
    // 30 are deleted, leaving 20.
    _stmt.bindLong(_argIndex, num);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, allowNum);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrim.release(_stmt);
    }
  }

  @Override
  public List<SearchHistory> getRecent(final String lan, final int num) {
    // lan = ? is never true against NULL, so a null lan returns an empty list. num caps the number
    // of rows returned.
    final String _sql = "select * from search_history where lan=? order by time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lan);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, num);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so a missing column throws
      // before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is sized to the cursor's row count, which the query's LIMIT already bounds.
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
      // The cursor is closed and the pooled query released in finally, so both are freed even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // count(id) counts the rows whose id is not NULL. An aggregate yields one row, and 0 is
    // returned only if the cursor has none.
    final String _sql = "select count(id) from search_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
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
      _statement.release();
    }
  }

  @Override
  public List<SearchHistory> search(final String lan, final String kw, final String currentKw,
      final int num) {
    // kw is used as the LIKE pattern exactly as passed, so any % or _ wildcards must come from the
    // caller. Rows whose text equals currentKw are left out, and a null lan, kw or currentKw makes
    // its test never true, which gives an empty list.
    final String _sql = "select * from search_history where lan=? and text like ? and text != ? order by time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (lan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lan);
    }
    _argIndex = 2;
    if (kw == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kw);
    }
    _argIndex = 3;
    if (currentKw == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentKw);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, num);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SearchHistory>> observeRecent(final int num) {
    // The query is bound once here, so num is fixed for the life of the returned LiveData.
    final String _sql = "select * from search_history order by time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, num);
    // The tracker reruns call after each write to search_history; false runs the query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"search_history"}, false, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
          // The cursor is closed after each run, but the query object stays open so the next run
          // can reuse it.
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is finalized, not after each run,
      // because every rerun reuses the same bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}

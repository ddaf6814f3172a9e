/*
 * Writes and reads UserMessage rows through a Room database. The single insert overwrites a stored
 * row with the same key, while insertAll leaves stored rows untouched. update, delete and
 * deleteAll find rows by id, and every write runs in its own transaction off the main thread. The
 * unread count is the number of rows with status 0. It can be read once with getUnreadCount or
 * watched with observeUnreadCount, and observeAll watches every message by date, newest first.
 * allMessages, unreadMessages and save only forward to observeAll, observeUnreadCount and update.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.cylebex.arch.model.UserMessage;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMessageDaoImpl implements UserMessageDao {
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE and backs insertAll, so rows whose key is already stored are skipped
  // rather than overwritten.
  private final EntityInsertionAdapter<UserMessage> __insertionAdapterOfUserMessage;

  // Uses INSERT OR REPLACE and backs insert, so a row with the same key is overwritten.
  private final EntityInsertionAdapter<UserMessage> __insertionAdapterOfUserMessage_1;

  // Finds the row by id alone; the other fields of the passed message play no part in the delete.
  private final EntityDeletionOrUpdateAdapter<UserMessage> __deletionAdapterOfUserMessage;

  private final EntityDeletionOrUpdateAdapter<UserMessage> __updateAdapterOfUserMessage;

  public UserMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMessage = new EntityInsertionAdapter<UserMessage>(__db) {
      @Override
      public String createQuery() {
        // Example: if id 5 is stored with status 1, passing id 5 with status 0 through this
        // adapter leaves status 1 in place, and the batch goes on with the next message.
        return "INSERT OR IGNORE INTO `UserMessage` (`id`,`title`,`summary`,`content`,`type`,`date`,`userId`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessage value) {
        // The id is bound as is, with no nullif, so an id of 0 is stored as 0.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSummary());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getDate());
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        stmt.bindLong(8, value.getStatus());
      }
    };
    this.__insertionAdapterOfUserMessage_1 = new EntityInsertionAdapter<UserMessage>(__db) {
      @Override
      public String createQuery() {
        // The same columns and bindings as the IGNORE adapter; only the conflict rule differs.
        return "INSERT OR REPLACE INTO `UserMessage` (`id`,`title`,`summary`,`content`,`type`,`date`,`userId`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessage value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSummary());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getDate());
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        stmt.bindLong(8, value.getStatus());
      }
    };
    this.__deletionAdapterOfUserMessage = new EntityDeletionOrUpdateAdapter<UserMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessage value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUserMessage = new EntityDeletionOrUpdateAdapter<UserMessage>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 sets the column and parameter 9 picks the row. Both
        // come from getId, so the row keeps its id. OR ABORT makes a constraint conflict fail the
        // statement, and the surrounding transaction then rolls back.
        return "UPDATE OR ABORT `UserMessage` SET `id` = ?,`title` = ?,`summary` = ?,`content` = ?,`type` = ?,`date` = ?,`userId` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMessage value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSummary());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getDate());
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        stmt.bindLong(8, value.getStatus());
        // If no stored row has this id, the WHERE matches nothing and the update changes no rows
        // without raising an error.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void insert(final UserMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Goes through the REPLACE adapter, unlike insertAll, so a single insert overwrites an
      // existing row.
      __insertionAdapterOfUserMessage_1.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<UserMessage> msg) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction through the IGNORE adapter; if any insert
      // throws, the rows already written in this call roll back too.
      __insertionAdapterOfUserMessage.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped, so callers cannot tell
      // whether a row matched.
      __updateAdapterOfUserMessage.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<UserMessage> msg) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Each message is deleted by id within the one transaction, so a failure partway rolls back
      // every delete in the list.
      __deletionAdapterOfUserMessage.handleMultiple(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserMessage.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> observeUnreadCount() {
    // Rows with status 0 are the ones counted.
    final String _sql = "select count(id) from UserMessage where status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The count is recomputed on every write to UserMessage while the LiveData has active
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"UserMessage"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The value is null only when the cursor has no row or the count column is NULL;
          // otherwise it holds the count.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is held for the life of the LiveData and released only when the callable is
      // finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getUnreadCount() {
    // A one-off, blocking read of the same count, with 0 returned if the cursor has no row.
    final String _sql = "select count(id) from UserMessage where status = 0";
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
  public LiveData<List<UserMessage>> observeAll() {
    // Reads the whole table with no limit, newest date first, and runs again after any write to
    // UserMessage.
    final String _sql = "select * from UserMessage order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"UserMessage"}, false, new Callable<List<UserMessage>>() {
      @Override
      public List<UserMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, so a missing column throws before any row is
          // mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<UserMessage> _result = new ArrayList<UserMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserMessage _item;
            final int _item_1;
            _item_1 = _cursor.getInt(_cursorIndexOfId);
            final String _item_2;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item_2 = null;
            } else {
              _item_2 = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _item_3;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _item_3 = null;
            } else {
              _item_3 = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _item_4;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item_4 = null;
            } else {
              _item_4 = _cursor.getString(_cursorIndexOfContent);
            }
            final int _item_5;
            _item_5 = _cursor.getInt(_cursorIndexOfType);
            final long _item_6;
            _item_6 = _cursor.getLong(_cursorIndexOfDate);
            final String _item_7;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item_7 = null;
            } else {
              _item_7 = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _item_8;
            _item_8 = _cursor.getInt(_cursorIndexOfStatus);
            // Constructor arguments follow the column order id, title, summary, content, type,
            // date, userId, status, so adding a field means changing this call and all three bind
            // methods together.
            _item = new UserMessage(_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7,_item_8);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<UserMessage>> allMessages() {
    // Returns a new LiveData on each call, backed by its own pooled query.
    return observeAll();
  }

  @Override
  public LiveData<Integer> unreadMessages() {
    // Like allMessages, each call builds a separate LiveData.
    return observeUnreadCount();
  }

  @Override
  public void save(final UserMessage msg) {
    // Goes through update, so saving a message whose id is not stored writes nothing.
    update(msg);
  }
}

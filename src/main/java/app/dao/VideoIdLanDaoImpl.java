/*
 * Maps a videoId to a lan in the VideoIdLan table through a Room database. insert and deleteById
 * each run in their own transaction off the main thread. getByIds builds an IN query with one
 * parameter per id and maps each matching row to a VideoIdLan. getByVideoIds passes a copy of its
 * list to getByIds.
 */
package app.dao;

import android.database.Cursor;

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

import org.cylebex.arch.model.VideoIdLan;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoIdLanDaoImpl implements VideoIdLanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoIdLan> __insertionAdapterOfVideoIdLan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public VideoIdLanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoIdLan = new EntityInsertionAdapter<VideoIdLan>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key overwrite it instead of
        // failing.
        return "INSERT OR REPLACE INTO `VideoIdLan` (`videoId`,`lan`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoIdLan value) {
        // bindString does not take null, so a null videoId or lan is bound as SQL NULL.
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoId());
        }
        if (value.getLan() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLan());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from VideoIdLan where videoId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VideoIdLan idLan) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoIdLan.insert(idLan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String videoLessonId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, after endTransaction, so it goes back to the
    // shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // videoLessonId must not be null, because it goes straight to bindString with no null branch.
    _stmt.bindString(_argIndex, videoLessonId);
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
  public List<VideoIdLan> getByIds(final List<String> videoLessonIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from VideoIdLan where videoId in (");
    final int _inputSize = videoLessonIds.size();
    // One ? is added per id. Example: three ids give "in (?,?,?)" and three bound parameters, so
    // the placeholder count always matches _argCount.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : videoLessonIds) {
      // A null id is bound as NULL, which never equals any videoId, so it matches no row.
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
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      // Rows come back in whatever order the database returns them, not in the order of the ids,
      // and an id with no stored row adds nothing.
      final List<VideoIdLan> _result = new ArrayList<VideoIdLan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoIdLan _item;
        final String _item_1;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(_cursorIndexOfVideoId);
        }
        final String _item_2;
        if (_cursor.isNull(_cursorIndexOfLan)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getString(_cursorIndexOfLan);
        }
        _item = new VideoIdLan(_item_1,_item_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoIdLan> getByVideoIds(final List<String> videoIds) {
    // Passes a copy of videoIds, so getByIds iterates its own snapshot of the list.
    return getByIds(new ArrayList<String>(videoIds));
  }
}

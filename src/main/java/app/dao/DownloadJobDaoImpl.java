/*
 * Stores and reads DownloadJob objects in the DownloadJob table through Room. Writes use two
 * entity adapters and two shared delete statements, all built once in the constructor, and each
 * write runs in its own transaction that rolls back unless it reaches setTransactionSuccessful.
 * Reads bind a pooled RoomSQLiteQuery, copy all thirteen columns of each cursor row into a new
 * DownloadJob, and then close the cursor and release the query in a finally block. observeByLan
 * instead hands its query to Room's invalidation tracker, so the list is read again whenever the
 * table changes. The remaining interface methods delegate to getById, observeByLan or getAll.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import org.cylebex.arch.model.DownloadJob;

/**
 * Every read maps the same thirteen columns in the same way: the eight text columns keep null when
 * the cell is NULL, while downloadId, downloadState and size are read with getInt and startTime
 * and doneTime with getLong, with no null check.
 */
public final class DownloadJobDaoImpl implements DownloadJobDao {
  /**
   * Every adapter, statement and query below runs against this database, and it also opens and
   * closes each write transaction.
   */
  public final RoomDatabase database;

  /**
   * Compiled once and reused by insert and insertAll.
   */
  public final EntityInsertionAdapter<DownloadJob> insertionAdapter;

  /**
   * Holds only an UPDATE query, which update runs once for each element of its list.
   */
  public final EntityDeletionOrUpdateAdapter<DownloadJob> deleteOrUpdateAdapter;

  /**
   * Reused by deleteById; each call acquires it, binds the id, runs it and releases it.
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Reused by deleteUnfinished; it has no parameters, so nothing is bound before it runs.
   */
  public final SharedSQLiteStatement deleteNotFinishedStatement;

  public DownloadJobDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DownloadJob>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint, such as a repeated key, is
        // deleted and the new row is written in its place, so inserting a job again overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `DownloadJob` (`id`,`title`,`thumbnailUrl`,`duration`,`des`,`lan`,`url`,`downloadId`,`savePath`,`downloadState`,`startTime`,`doneTime`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadJob value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnailUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDuration());
        }
        if (value.getDes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDes());
        }
        if (value.getLan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLan());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        // The numeric fields are bound as long with no null branch, so they always store a number;
        // a column added to the query needs a matching bind here at the same position.
        stmt.bindLong(8, value.getDownloadId());
        if (value.getSavePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSavePath());
        }
        stmt.bindLong(10, value.getDownloadState());
        stmt.bindLong(11, value.getStartTime());
        stmt.bindLong(12, value.getDoneTime());
        stmt.bindLong(13, value.getSize());
      }
    };
    this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<DownloadJob>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop this statement with an exception and undo its
        // change. Because id is set to the value it is matched on, the key of the row never
        // changes.
        return "UPDATE OR ABORT `DownloadJob` SET `id` = ?,`title` = ?,`thumbnailUrl` = ?,`duration` = ?,`des` = ?,`lan` = ?,`url` = ?,`downloadId` = ?,`savePath` = ?,`downloadState` = ?,`startTime` = ?,`doneTime` = ?,`size` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadJob value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnailUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDuration());
        }
        if (value.getDes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDes());
        }
        if (value.getLan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLan());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        stmt.bindLong(8, value.getDownloadId());
        if (value.getSavePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSavePath());
        }
        stmt.bindLong(10, value.getDownloadState());
        stmt.bindLong(11, value.getStartTime());
        stmt.bindLong(12, value.getDoneTime());
        stmt.bindLong(13, value.getSize());
        // Position 14 fills the WHERE clause. If the id is null, `id = NULL` is never true in SQL,
        // so no row is updated and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A null id is bound as NULL, and since `id = NULL` never matches, the call then deletes
        // nothing.
        final String _query = "delete from DownloadJob where id = ?";
        return _query;
      }
    };
    this.deleteNotFinishedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row whose downloadState is not 4; rows with state 4 are the only ones
        // kept.
        final String _query = "delete from DownloadJob where downloadState !=4";
        return _query;
      }
    };
  }

  @Override
  public long insert(DownloadJob job) {
    // Room's checks come before beginTransaction, so a call from a wrong context fails before any
    // transaction is opened. assertNotMainThread throws on the main thread unless the database was
    // built to allow main-thread queries.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(job);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(List<? extends DownloadJob> downloadJob) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Runs the UPDATE once per element inside this one transaction, so if one element fails, the
      // updates already made for earlier elements are rolled back too. An empty list runs no
      // statement and commits an empty transaction. The count of changed rows is discarded.
      deleteOrUpdateAdapter.handleMultiple(downloadJob);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    database.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when it is free and a new one otherwise;
    // release in the finally block returns it, so it has to happen after execution.
    SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but ignored, so the caller
      // cannot tell whether a row matched.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction so the statement is given back whether the delete succeeded
      // or threw.
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteUnfinished() {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteNotFinishedStatement.acquire();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Runs in a transaction like the other writes, so the delete is all or nothing.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteNotFinishedStatement.release(_stmt);
    }
  }

  @Override
  public DownloadJob getById(String id) {
    final String _sql = "select * from DownloadJob where id = ?";
    // The second argument is the number of bind parameters; the query object comes from a shared
    // pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no main-thread check here and no transaction
    // around the read.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by name, and getColumnIndexOrThrow throws if the table
      // lacks a column, so a renamed column fails here rather than giving wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "doneTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final DownloadJob _result;
      // Only the first row is used, and an empty result gives null. With a unique id at most one
      // row can match.
      if(_cursor.moveToFirst()) {
        _result = new DownloadJob();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _result.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
        final String _tmpDes;
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _tmpDes = null;
        } else {
          _tmpDes = _cursor.getString(_cursorIndexOfDes);
        }
        _result.setDes(_tmpDes);
        final String _tmpLan;
        if (_cursor.isNull(_cursorIndexOfLan)) {
          _tmpLan = null;
        } else {
          _tmpLan = _cursor.getString(_cursorIndexOfLan);
        }
        _result.setLan(_tmpLan);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        // Stored as a long but read back as int through getInt.
        _result.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _result.setSavePath(_tmpSavePath);
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setDoneTime(_cursor.getLong(_cursorIndexOfDoneTime));
        _result.setSize(_cursor.getInt(_cursorIndexOfSize));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool only after the cursor is closed, and it must not be
      // touched again after release.
      _statement.release();
    }
  }

  @Override
  public DownloadJob getByDownloadId(int downloadId) {
    final String _sql = "select * from DownloadJob where downloadId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, downloadId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "doneTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final DownloadJob _result;
      if(_cursor.moveToFirst()) {
        _result = new DownloadJob();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _result.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
        final String _tmpDes;
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _tmpDes = null;
        } else {
          _tmpDes = _cursor.getString(_cursorIndexOfDes);
        }
        _result.setDes(_tmpDes);
        final String _tmpLan;
        if (_cursor.isNull(_cursorIndexOfLan)) {
          _tmpLan = null;
        } else {
          _tmpLan = _cursor.getString(_cursorIndexOfLan);
        }
        _result.setLan(_tmpLan);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        _result.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _result.setSavePath(_tmpSavePath);
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setDoneTime(_cursor.getLong(_cursorIndexOfDoneTime));
        _result.setSize(_cursor.getInt(_cursorIndexOfSize));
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
  public LiveData<List<DownloadJob>> observeByLan(String lan) {
    final String _sql = "select * from DownloadJob where lan=? order by doneTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (lan == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lan);
    }
    // The first argument names the table whose changes make the tracker run the Callable again;
    // false means the read is not wrapped in a transaction. The query is built once here and
    // reused for every run.
    return database.getInvalidationTracker().createLiveData(new String[]{"DownloadJob"}, false, new Callable<List<DownloadJob>>() {
      @Override
      public List<DownloadJob> call() throws Exception {
        // No release here: each run, including those after later table changes, uses the same
        // bound statement, so releasing it after the first run would leave the later runs without
        // a valid query.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "doneTime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          // Capacity is set to the row count, so the list does not grow while being filled.
          final List<DownloadJob> _result = new ArrayList<DownloadJob>(_cursor.getCount());
          // A new cursor starts before the first row, so moveToNext visits every row in query
          // order and stops at once when there are no rows, which gives an empty list.
          while(_cursor.moveToNext()) {
            final DownloadJob _item;
            _item = new DownloadJob();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            _item.setThumbnailUrl(_tmpThumbnailUrl);
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            final String _tmpDes;
            if (_cursor.isNull(_cursorIndexOfDes)) {
              _tmpDes = null;
            } else {
              _tmpDes = _cursor.getString(_cursorIndexOfDes);
            }
            _item.setDes(_tmpDes);
            final String _tmpLan;
            if (_cursor.isNull(_cursorIndexOfLan)) {
              _tmpLan = null;
            } else {
              _tmpLan = _cursor.getString(_cursorIndexOfLan);
            }
            _item.setLan(_tmpLan);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            _item.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
            final String _tmpSavePath;
            if (_cursor.isNull(_cursorIndexOfSavePath)) {
              _tmpSavePath = null;
            } else {
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
            }
            _item.setSavePath(_tmpSavePath);
            _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _item.setDoneTime(_cursor.getLong(_cursorIndexOfDoneTime));
            _item.setSize(_cursor.getInt(_cursorIndexOfSize));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // 回调对象被回收时才释放查询
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DownloadJob> getUnfinishedByLan(String lan) {
    // Selects rows for the given language whose downloadState is not 4, oldest startTime first. A
    // null lan matches nothing, so the result is then an empty list, never null.
    final String _sql = "select * from DownloadJob where downloadState !=4 and lan=? order by startTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (lan == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lan);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "doneTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      // Rows are copied in cursor order, so the startTime order from the query is kept in the
      // list.
      final List<DownloadJob> _result = new ArrayList<DownloadJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadJob _item;
        _item = new DownloadJob();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpDes;
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _tmpDes = null;
        } else {
          _tmpDes = _cursor.getString(_cursorIndexOfDes);
        }
        _item.setDes(_tmpDes);
        final String _tmpLan;
        if (_cursor.isNull(_cursorIndexOfLan)) {
          _tmpLan = null;
        } else {
          _tmpLan = _cursor.getString(_cursorIndexOfLan);
        }
        _item.setLan(_tmpLan);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        _item.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _item.setSavePath(_tmpSavePath);
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setDoneTime(_cursor.getLong(_cursorIndexOfDoneTime));
        _item.setSize(_cursor.getInt(_cursorIndexOfSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadJob> getAll() {
    // Zero bind parameters, and there is no ORDER BY, so callers must not rely on the order of the
    // list.
    final String _sql = "select * from DownloadJob";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "doneTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      // An empty table gives an empty list, never null.
      final List<DownloadJob> _result = new ArrayList<DownloadJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadJob _item;
        _item = new DownloadJob();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpDes;
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _tmpDes = null;
        } else {
          _tmpDes = _cursor.getString(_cursorIndexOfDes);
        }
        _item.setDes(_tmpDes);
        final String _tmpLan;
        if (_cursor.isNull(_cursorIndexOfLan)) {
          _tmpLan = null;
        } else {
          _tmpLan = _cursor.getString(_cursorIndexOfLan);
        }
        _item.setLan(_tmpLan);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        _item.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _item.setSavePath(_tmpSavePath);
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setDoneTime(_cursor.getLong(_cursorIndexOfDoneTime));
        _item.setSize(_cursor.getInt(_cursorIndexOfSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadJob findJob(String id) {
    return getById(id);
  }

  @Override
  public DownloadJob findByVideoId(String id) {
    return getById(id);
  }

  @Override
  public DownloadJob getByVideoId(String id) {
    return getById(id);
  }

  @Override
  public LiveData<List<DownloadJob>> getJobsByLanguage(String lan) {
    return observeByLan(lan);
  }

  @Override
  public List<DownloadJob> getAllJobs() {
    return getAll();
  }

  @Override
  public void insertAll(List<? extends DownloadJob> jobs) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertionAdapter.insert(jobs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}

/*
 * Saves and reads chapter content with its start and end offsets in t_chapter_content_done.
 * Insert, delete and update adapters are built once in the constructor and kept in final fields,
 * and each binds a ChaptersContentBean to its SQL. Each write method runs its adapter inside a
 * transaction of its own. get looks up one book's chapter and maps the first row back to a bean,
 * or returns null.
 */
package com.kt.reader.reader_http.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kt.reader.reader_http.ChaptersContentBean;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChapterContentDao_Impl implements ChapterContentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChaptersContentBean> __insertionAdapterOfChaptersContentBean;

  private final EntityDeletionOrUpdateAdapter<ChaptersContentBean> __deletionAdapterOfChaptersContentBean;

  private final EntityDeletionOrUpdateAdapter<ChaptersContentBean> __updateAdapterOfChaptersContentBean;

  public ChapterContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChaptersContentBean = new EntityInsertionAdapter<ChaptersContentBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a new row that clashes with a stored one on a uniqueness constraint
        // overwrite it instead of failing, so saving a chapter twice keeps only the latest content
        // and offsets.
        return "INSERT OR REPLACE INTO `t_chapter_content_done` (`chapter_num`,`book_id`,`content`,`start`,`end`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChaptersContentBean value) {
        stmt.bindLong(1, value.getChapter_num());
        stmt.bindLong(2, value.getBook_id());
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getStart());
        stmt.bindLong(5, value.getEnd());
      }
    };
    this.__deletionAdapterOfChaptersContentBean = new EntityDeletionOrUpdateAdapter<ChaptersContentBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by chapter_num alone, so book_id plays no part in which rows are
        // removed.
        return "DELETE FROM `t_chapter_content_done` WHERE `chapter_num` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChaptersContentBean value) {
        stmt.bindLong(1, value.getChapter_num());
      }
    };
    this.__updateAdapterOfChaptersContentBean = new EntityDeletionOrUpdateAdapter<ChaptersContentBean>(__db) {
      @Override
      public String createQuery() {
        // As with delete, the WHERE clause keys on chapter_num only. OR ABORT makes a constraint
        // conflict throw, which skips setTransactionSuccessful in update and rolls the change
        // back.
        return "UPDATE OR ABORT `t_chapter_content_done` SET `chapter_num` = ?,`book_id` = ?,`content` = ?,`start` = ?,`end` = ? WHERE `chapter_num` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChaptersContentBean value) {
        stmt.bindLong(1, value.getChapter_num());
        stmt.bindLong(2, value.getBook_id());
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getStart());
        stmt.bindLong(5, value.getEnd());
        // Index 6 repeats the bean's own chapter_num for the WHERE clause, so a bean with
        // chapter_num 3 rewrites the row whose chapter_num is 3.
        stmt.bindLong(6, value.getChapter_num());
      }
    };
  }

  @Override
  public void insertAll(final List<ChaptersContentBean> chapter) {
    // Writes the whole list inside one transaction. If any row throws, setTransactionSuccessful is
    // never reached and endTransaction rolls back every row of the list. An empty list commits
    // nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChaptersContentBean.insert(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ChaptersContentBean chapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChaptersContentBean.insert(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChaptersContentBean chapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChaptersContentBean.handle(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChaptersContentBean chapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChaptersContentBean.handle(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChaptersContentBean get(String bookId, String chapterNum) {
    // Both arguments are bound as text. A null argument binds SQL NULL, which equals no value, so
    // the query finds no row and the method returns null.
    final String _sql = "SELECT * FROM T_CHAPTER_CONTENT_DONE WHERE book_id=? AND chapter_num=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (chapterNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterNum);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor given a cancellation signal, and it must be closed in the
    // finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_num");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final ChaptersContentBean _result;
      // Only the first matching row is mapped. Any further rows are ignored, and no row gives
      // null.
      if(_cursor.moveToFirst()) {
        _result = new ChaptersContentBean();
        _result.setChapter_num(_cursor.getInt(_cursorIndexOfChapterNum));
        _result.setBook_id(_cursor.getInt(_cursorIndexOfBookId));
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        _result.setStart(_cursor.getLong(_cursorIndexOfStart));
        _result.setEnd(_cursor.getLong(_cursorIndexOfEnd));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement run on every path, including a
      // failed mapping, so the statement must not be touched after return.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps to an int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

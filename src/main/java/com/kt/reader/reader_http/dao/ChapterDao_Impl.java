/*
 * Stores and reads chapter records in t_chapter_done: nine columns per BookChaptersBean, covering
 * link, name, creation time, word count, content and start/end offsets. The constructor builds
 * insert, delete and update adapters and keeps them in final fields. insert, insertAll, delete and
 * update each run one adapter inside their own transaction, which commits only when the adapter
 * returns without throwing. getAll and getById query the table, map every cursor row into a new
 * bean, and return the list sorted by chapter_num.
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

import com.kt.lib_net.model.book.BookChaptersBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChapterDao_Impl implements ChapterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookChaptersBean> __insertionAdapterOfBookChaptersBean;

  private final EntityDeletionOrUpdateAdapter<BookChaptersBean> __deletionAdapterOfBookChaptersBean;

  private final EntityDeletionOrUpdateAdapter<BookChaptersBean> __updateAdapterOfBookChaptersBean;

  /**
   * The database given here is shared by the three adapters, which reuse their compiled statements
   * for each bean handled.
   */
  public ChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookChaptersBean = new EntityInsertionAdapter<BookChaptersBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that clashes with a stored one on a uniqueness constraint replace
        // it, so re-inserting a chapter list refreshes rows instead of throwing.
        return "INSERT OR REPLACE INTO `t_chapter_done` (`chapter_num`,`book_id`,`chapter_link`,`chapter_name`,`create_time`,`word_count`,`content`,`start`,`end`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookChaptersBean value) {
        // Positions 1 to 9 follow the column order of the INSERT list, and reordering either
        // without the other would store values in the wrong columns.
        stmt.bindLong(1, value.getChapter_num());
        stmt.bindLong(2, value.getBook_id());
        // Each String field is bound as SQL NULL when null, and the readers below map NULL back to
        // null.
        if (value.getChapter_link() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapter_link());
        }
        if (value.getChapter_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChapter_name());
        }
        if (value.getCreate_time() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreate_time());
        }
        stmt.bindLong(6, value.getWord_count());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        stmt.bindLong(8, value.getStart());
        stmt.bindLong(9, value.getEnd());
      }
    };
    this.__deletionAdapterOfBookChaptersBean = new EntityDeletionOrUpdateAdapter<BookChaptersBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by their key, book_id and chapter_num together.
        return "DELETE FROM `t_chapter_done` WHERE `book_id` = ? AND `chapter_num` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookChaptersBean value) {
        stmt.bindLong(1, value.getBook_id());
        stmt.bindLong(2, value.getChapter_num());
      }
    };
    this.__updateAdapterOfBookChaptersBean = new EntityDeletionOrUpdateAdapter<BookChaptersBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as changing the key to one already stored,
        // throw. update then skips setTransactionSuccessful and the change is rolled back. A bean
        // with no matching row updates nothing.
        return "UPDATE OR ABORT `t_chapter_done` SET `chapter_num` = ?,`book_id` = ?,`chapter_link` = ?,`chapter_name` = ?,`create_time` = ?,`word_count` = ?,`content` = ?,`start` = ?,`end` = ? WHERE `book_id` = ? AND `chapter_num` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookChaptersBean value) {
        stmt.bindLong(1, value.getChapter_num());
        stmt.bindLong(2, value.getBook_id());
        if (value.getChapter_link() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapter_link());
        }
        if (value.getChapter_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChapter_name());
        }
        if (value.getCreate_time() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreate_time());
        }
        stmt.bindLong(6, value.getWord_count());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        stmt.bindLong(8, value.getStart());
        stmt.bindLong(9, value.getEnd());
        // Indexes 10 and 11 fill the WHERE clause with the same key as SET, so a row keeps its
        // book and chapter: chapter 3 of book 7 is rewritten where book_id is 7 and chapter_num 3.
        stmt.bindLong(10, value.getBook_id());
        stmt.bindLong(11, value.getChapter_num());
      }
    };
  }

  @Override
  public void insertAll(final List<BookChaptersBean> chapter) {
    // All beans of the list are written in one transaction. A failure on any of them rolls back
    // those written before it, and an empty list commits without writing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookChaptersBean.insert(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BookChaptersBean chapter) {
    // Single-row form of insertAll, with the same REPLACE rule and its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookChaptersBean.insert(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BookChaptersBean chapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose book_id and chapter_num match the bean, and the other fields of the
      // bean are not read.
      __deletionAdapterOfBookChaptersBean.handle(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookChaptersBean chapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns the number of changed rows, which is dropped here, so zero is not
      // treated as an error.
      __updateAdapterOfBookChaptersBean.handle(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BookChaptersBean> getAll() {
    // Reads every book's chapters with no book filter. Sorting is by chapter_num only, so chapter
    // 1 of each stored book comes before any chapter 2.
    final String _sql = "SELECT * FROM T_CHAPTER_DONE ORDER BY chapter_num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed, and it stays open until the
    // finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name, before the loop, and a missing column throws
      // instead of yielding an empty list.
      final int _cursorIndexOfChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_num");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfChapterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_link");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      // The list is presized to the row count, so an empty table returns an empty list, never
      // null.
      final List<BookChaptersBean> _result = new ArrayList<BookChaptersBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookChaptersBean _item;
        _item = new BookChaptersBean();
        // chapter_num, book_id and word_count are read as int while start and end are read as
        // long, so only start and end keep values beyond the int range.
        _item.setChapter_num(_cursor.getInt(_cursorIndexOfChapterNum));
        _item.setBook_id(_cursor.getInt(_cursorIndexOfBookId));
        final String _tmpChapter_link;
        // Each text column is checked for NULL first, so a NULL stored by the insert adapter comes
        // back as null rather than a string.
        if (_cursor.isNull(_cursorIndexOfChapterLink)) {
          _tmpChapter_link = null;
        } else {
          _tmpChapter_link = _cursor.getString(_cursorIndexOfChapterLink);
        }
        _item.setChapter_link(_tmpChapter_link);
        final String _tmpChapter_name;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapter_name = null;
        } else {
          _tmpChapter_name = _cursor.getString(_cursorIndexOfChapterName);
        }
        _item.setChapter_name(_tmpChapter_name);
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreate_time(_tmpCreate_time);
        _item.setWord_count(_cursor.getInt(_cursorIndexOfWordCount));
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        _item.setStart(_cursor.getLong(_cursorIndexOfStart));
        _item.setEnd(_cursor.getLong(_cursorIndexOfEnd));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and statement release run on every path, returning the pooled query even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookChaptersBean> getById(String bookId) {
    // bookId is bound as text. A null bookId binds SQL NULL, which matches no row, so the result
    // is an empty list.
    final String _sql = "SELECT * FROM T_CHAPTER_DONE WHERE book_id=? ORDER BY chapter_num ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_num");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfChapterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_link");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      // The mapping below is the same column-by-column copy as in getAll, limited to the rows of
      // one book.
      final List<BookChaptersBean> _result = new ArrayList<BookChaptersBean>(_cursor.getCount());
      // Rows come in chapter order, as the query sorts them by chapter_num.
      while(_cursor.moveToNext()) {
        final BookChaptersBean _item;
        _item = new BookChaptersBean();
        _item.setChapter_num(_cursor.getInt(_cursorIndexOfChapterNum));
        _item.setBook_id(_cursor.getInt(_cursorIndexOfBookId));
        final String _tmpChapter_link;
        if (_cursor.isNull(_cursorIndexOfChapterLink)) {
          _tmpChapter_link = null;
        } else {
          _tmpChapter_link = _cursor.getString(_cursorIndexOfChapterLink);
        }
        _item.setChapter_link(_tmpChapter_link);
        final String _tmpChapter_name;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapter_name = null;
        } else {
          _tmpChapter_name = _cursor.getString(_cursorIndexOfChapterName);
        }
        _item.setChapter_name(_tmpChapter_name);
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreate_time(_tmpCreate_time);
        _item.setWord_count(_cursor.getInt(_cursorIndexOfWordCount));
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        _item.setStart(_cursor.getLong(_cursorIndexOfStart));
        _item.setEnd(_cursor.getLong(_cursorIndexOfEnd));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released on every path, even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to an int, long or String without a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

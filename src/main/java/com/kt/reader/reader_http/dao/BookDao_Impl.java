/*
 * Stores Book objects as rows of the SQLite table t_book_done through Room and rebuilds them from
 * those rows. The constructor builds three statement adapters over one shared database:
 * insert-or-replace of a whole row, delete by book_id, and a full-row rewrite matched on book_id.
 * Each write method runs one adapter inside its own transaction. Each query binds its arguments to
 * a pooled statement, finds column positions by name, and copies each row into a new Book, turning
 * 1/0 back into booleans and SQL NULL back into null. Writers and readers share one fixed pairing
 * of Book accessors to the 26 columns.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BookDao on top of one RoomDatabase. All four fields are final and set once in the
 * constructor, so an instance carries no state that changes between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDao_Impl implements BookDao {
  // Every transaction, query and adapter statement runs on this database. Each public method first
  // checks that it is not being called inside a suspending transaction.
  private final RoomDatabase __db;

  // Writes a whole Book as one row. Because its SQL uses INSERT OR REPLACE, a Book that collides
  // with an existing row on a unique or primary key column replaces that row instead of failing.
  private final EntityInsertionAdapter<com.kt.lib_net.model.book.Book> __insertionAdapterOfBook;

  // Removes rows by book_id only. Every other field of the Book passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<com.kt.lib_net.model.book.Book> __deletionAdapterOfBook;

  // Overwrites every column of the row whose book_id equals the Book's id. Its statement takes 27
  // values: 26 for the SET list and the id once more for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<com.kt.lib_net.model.book.Book> __updateAdapterOfBook;

  // Only builds the adapters. Each adapter gets its SQL from createQuery and its values from bind,
  // which it calls once for each Book it handles.
  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclasses supply only SQL text and value binding; running and reusing the
    // statement is left to the Room base classes.
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<com.kt.lib_net.model.book.Book>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 26 placeholders are positional: placeholder n receives whatever
        // bind writes at index n. Reordering either side without the other stores values in the
        // wrong columns. For example, index 4 is task_name and is filled from getBook_name.
        return "INSERT OR REPLACE INTO `t_book_done` (`book_id`,`task_collection`,`task_is_del`,`task_name`,`task_img`,`task_desc`,`task_author`,`task_source`,`task_update_date`,`task_newest_chapter_id`,`task_newest_chapter_title`,`historyChapterId`,`task_history_chapter_num`,`task_sort_code`,`task_no_readNum`,`task_chapter_total_num`,`task_last_read_position`,`task_last_read_time`,`tag_name`,`score`,`category_name`,`word_count`,`audience_count`,`visit_count`,`in_bookshelf`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.kt.lib_net.model.book.Book value) {
        // Placeholder 1 is book_id. The int id is widened to long without loss, and this same id
        // is what delete and update later match on.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so the collection flag is stored as 1 for true and 0 for
        // false. The readers below treat any nonzero value as true.
        _tmp = value.getCollection() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        // The del flag uses the same 1/0 encoding. The queries that filter on task_is_del= 0 rely
        // on a false value having been stored as exactly 0.
        _tmp_1 = value.getDel() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // A null string has to go through bindNull, because bindString does not take null. Each
        // nullable text field below repeats this check, so a null field becomes SQL NULL instead
        // of an error.
        if (value.getBook_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBook_name());
        }
        if (value.getPic_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPic_url());
        }
        if (value.getBook_desc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBook_desc());
        }
        if (value.getAuthor_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthor_name());
        }
        if (value.getSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSource());
        }
        // Fills the task_update_date column from getCreate_time. The read methods copy that column
        // back through setCreate_time, so the value round-trips under these two names.
        if (value.getCreate_time() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreate_time());
        }
        if (value.getLast_chapter_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLast_chapter_id());
        }
        if (value.getLast_chapter_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLast_chapter_name());
        }
        // The chapter and reading counters at indices 12 to 17 go through bindLong with no null
        // check and are read back with getInt.
        stmt.bindLong(12, value.getHistoryChapterId());
        stmt.bindLong(13, value.getHistoryChapterNum());
        stmt.bindLong(14, value.getSortCode());
        stmt.bindLong(15, value.getNoReadNum());
        stmt.bindLong(16, value.getChapter_count());
        stmt.bindLong(17, value.getLastReadPosition());
        // The last read time is bound as a long and read back with getLong, which keeps its full
        // 64-bit range. getSort orders rows by this column.
        stmt.bindLong(18, value.getLastReadTime());
        if (value.getTag_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTag_name());
        }
        // Score is kept as text rather than as a number, so it is stored and returned exactly as
        // the string the Book holds.
        if (value.getScore() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getScore());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategory_name());
        }
        // The three counts at indices 22 to 24 are read back with getLong, so values beyond the
        // int range survive the round trip.
        stmt.bindLong(22, value.getWord_count());
        stmt.bindLong(23, value.getAudience_count());
        stmt.bindLong(24, value.getVisit_count());
        // in_bookshelf is stored as a plain integer. It does not get the 1/0 boolean conversion
        // used for the flags at indices 2 and 3, so whatever int it holds is kept unchanged.
        stmt.bindLong(25, value.getIn_bookshelf());
        // created_at fills the last of the 26 placeholders. A column added to the SQL above would
        // need its bind call at index 27.
        if (value.getCreated_at() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCreated_at());
        }
      }
    };
    // The delete statement needs only the key, so a Book with just its id set is enough to remove
    // the matching row.
    this.__deletionAdapterOfBook = new EntityDeletionOrUpdateAdapter<com.kt.lib_net.model.book.Book>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_book_done` WHERE `book_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.kt.lib_net.model.book.Book value) {
        // handle and handleMultiple call this once per Book. A Book whose id matches no row
        // deletes nothing, and the DELETE still succeeds.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<com.kt.lib_net.model.book.Book>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation end this statement with an exception, instead of
        // replacing rows as the insert adapter does. book_id is both set and matched, and both
        // take getId, so the key itself never changes through update.
        return "UPDATE OR ABORT `t_book_done` SET `book_id` = ?,`task_collection` = ?,`task_is_del` = ?,`task_name` = ?,`task_img` = ?,`task_desc` = ?,`task_author` = ?,`task_source` = ?,`task_update_date` = ?,`task_newest_chapter_id` = ?,`task_newest_chapter_title` = ?,`historyChapterId` = ?,`task_history_chapter_num` = ?,`task_sort_code` = ?,`task_no_readNum` = ?,`task_chapter_total_num` = ?,`task_last_read_position` = ?,`task_last_read_time` = ?,`tag_name` = ?,`score` = ?,`category_name` = ?,`word_count` = ?,`audience_count` = ?,`visit_count` = ?,`in_bookshelf` = ?,`created_at` = ? WHERE `book_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.kt.lib_net.model.book.Book value) {
        // Indices 1 to 26 follow exactly the same order as the insert adapter's bind, so a change
        // to one list has to be copied to the other.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getCollection() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDel() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getBook_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBook_name());
        }
        if (value.getPic_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPic_url());
        }
        if (value.getBook_desc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBook_desc());
        }
        if (value.getAuthor_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthor_name());
        }
        if (value.getSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSource());
        }
        if (value.getCreate_time() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreate_time());
        }
        if (value.getLast_chapter_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLast_chapter_id());
        }
        if (value.getLast_chapter_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLast_chapter_name());
        }
        stmt.bindLong(12, value.getHistoryChapterId());
        stmt.bindLong(13, value.getHistoryChapterNum());
        stmt.bindLong(14, value.getSortCode());
        stmt.bindLong(15, value.getNoReadNum());
        stmt.bindLong(16, value.getChapter_count());
        stmt.bindLong(17, value.getLastReadPosition());
        stmt.bindLong(18, value.getLastReadTime());
        if (value.getTag_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTag_name());
        }
        if (value.getScore() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getScore());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategory_name());
        }
        stmt.bindLong(22, value.getWord_count());
        stmt.bindLong(23, value.getAudience_count());
        stmt.bindLong(24, value.getVisit_count());
        // in_bookshelf sits at position 25 in both this SET list and the insert column list,
        // because the two SQL strings name their columns in the same order.
        stmt.bindLong(25, value.getIn_bookshelf());
        if (value.getCreated_at() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCreated_at());
        }
        // The 27th value feeds the WHERE clause. For example, a Book with id 42 rewrites only the
        // row whose book_id is 42; if no such row exists, nothing is written and no row is added.
        stmt.bindLong(27, value.getId());
      }
    };
  }

  // Writes one Book and commits only if the adapter returns normally. If it throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the work back.
  @Override
  public void insert(final com.kt.lib_net.model.book.Book book) {
    // Refuses the call if the current thread is inside a suspending transaction, before any
    // statement runs.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the adapter runs, so the write and its commit happen as one
    // unit.
    __db.beginTransaction();
    try {
      // The adapter's single-entity insert returns nothing, so callers get no row id back from
      // this method.
      __insertionAdapterOfBook.insert(book);
      // Marks the work for commit. It has to be the last step inside try, because anything that
      // threw after it would still be committed.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally on both paths, committing when the work was marked
      // successful and rolling back otherwise, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  // Deletes the row whose book_id equals the book's id. handle returns the number of rows deleted,
  // but this method drops that count, so a missing row goes unreported.
  @Override
  public void delete(final com.kt.lib_net.model.book.Book book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBook.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the delete once for each element of books inside one transaction. Either every delete
  // commits or, if one throws, none of them do. An empty list commits a transaction that changes
  // nothing.
  @Override
  public void deleteAll(final List<com.kt.lib_net.model.book.Book> books) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list, rather than one per Book, also means SQLite commits only
    // once for the batch.
    __db.beginTransaction();
    try {
      // Duplicate entries cause no error: the second delete for the same id finds no row and
      // removes nothing.
      __deletionAdapterOfBook.handleMultiple(books);
      // Reached only after every delete in the list has run without throwing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row for the book's id. As with delete, the affected-row count from handle
  // is dropped, so updating a Book that was never inserted does nothing and does not insert it.
  @Override
  public void update(final com.kt.lib_net.model.book.Book book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBook.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row, including rows whose task_is_del is set. There is no ORDER BY, so the order
  // is whatever SQLite produces. An empty table gives an empty list, not null.
  @Override
  public List<com.kt.lib_net.model.book.Book> getAll() {
    // The upper-case table name still reaches t_book_done, because SQLite matches table names
    // without regard to case.
    final String _sql = "SELECT * FROM T_BOOK_DONE";
    // acquire takes a statement object from Room's shared pool, sized for 0 arguments. It has to
    // be handed back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement on __db with no cancellation signal. The cursor it returns
    // is read row by row below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the code does not depend
      // on the order in which SELECT * returns columns. A column missing from the table makes the
      // lookup throw instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collection");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_del");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_img");
      final int _cursorIndexOfBookDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_author");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "task_source");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_update_date");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_id");
      final int _cursorIndexOfLastChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_title");
      final int _cursorIndexOfHistoryChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyChapterId");
      final int _cursorIndexOfHistoryChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_history_chapter_num");
      final int _cursorIndexOfSortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sort_code");
      final int _cursorIndexOfNoReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_no_readNum");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_chapter_total_num");
      final int _cursorIndexOfLastReadPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_position");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_time");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfAudienceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_count");
      final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_count");
      final int _cursorIndexOfInBookshelf = CursorUtil.getColumnIndexOrThrow(_cursor, "in_bookshelf");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // The list is sized from the row count up front. A cursor with no rows leaves it empty.
      final List<com.kt.lib_net.model.book.Book> _result = new ArrayList<com.kt.lib_net.model.book.Book>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext both advances to each row and ends
      // the loop when the rows run out.
      while(_cursor.moveToNext()) {
        final com.kt.lib_net.model.book.Book _item;
        // Each row gets a new Book, so callers receive independent objects. Changing one does not
        // touch the database until it is passed to update or insert.
        _item = new com.kt.lib_net.model.book.Book();
        final int _tmpId;
        // book_id is read as an int, which matches the int id that the bind methods widen to long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpCollection;
        // Reverses the 1/0 encoding: any nonzero integer becomes true, so a stored 2 would also
        // read as true.
        _tmpCollection = _cursor.getInt(_cursorIndexOfCollection) != 0;
        _item.setCollection(_tmpCollection);
        final boolean _tmpDel;
        _tmpDel = _cursor.getInt(_cursorIndexOfDel) != 0;
        _item.setDel(_tmpDel);
        final String _tmpBook_name;
        // Each nullable text column is tested with isNull first, so a stored SQL NULL comes back
        // as Java null in the Book. Every text column below follows this pattern.
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBook_name = null;
        } else {
          _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        }
        _item.setBook_name(_tmpBook_name);
        final String _tmpPic_url;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPic_url = null;
        } else {
          _tmpPic_url = _cursor.getString(_cursorIndexOfPicUrl);
        }
        _item.setPic_url(_tmpPic_url);
        final String _tmpBook_desc;
        if (_cursor.isNull(_cursorIndexOfBookDesc)) {
          _tmpBook_desc = null;
        } else {
          _tmpBook_desc = _cursor.getString(_cursorIndexOfBookDesc);
        }
        _item.setBook_desc(_tmpBook_desc);
        final String _tmpAuthor_name;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthor_name = null;
        } else {
          _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _item.setAuthor_name(_tmpAuthor_name);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        // The task_update_date column returns to the Book through setCreate_time, the reverse of
        // bind index 9.
        _item.setCreate_time(_tmpCreate_time);
        final String _tmpLast_chapter_id;
        if (_cursor.isNull(_cursorIndexOfLastChapterId)) {
          _tmpLast_chapter_id = null;
        } else {
          _tmpLast_chapter_id = _cursor.getString(_cursorIndexOfLastChapterId);
        }
        _item.setLast_chapter_id(_tmpLast_chapter_id);
        final String _tmpLast_chapter_name;
        if (_cursor.isNull(_cursorIndexOfLastChapterName)) {
          _tmpLast_chapter_name = null;
        } else {
          _tmpLast_chapter_name = _cursor.getString(_cursorIndexOfLastChapterName);
        }
        _item.setLast_chapter_name(_tmpLast_chapter_name);
        final int _tmpHistoryChapterId;
        _tmpHistoryChapterId = _cursor.getInt(_cursorIndexOfHistoryChapterId);
        _item.setHistoryChapterId(_tmpHistoryChapterId);
        final int _tmpHistoryChapterNum;
        _tmpHistoryChapterNum = _cursor.getInt(_cursorIndexOfHistoryChapterNum);
        _item.setHistoryChapterNum(_tmpHistoryChapterNum);
        final int _tmpSortCode;
        _tmpSortCode = _cursor.getInt(_cursorIndexOfSortCode);
        _item.setSortCode(_tmpSortCode);
        final int _tmpNoReadNum;
        _tmpNoReadNum = _cursor.getInt(_cursorIndexOfNoReadNum);
        _item.setNoReadNum(_tmpNoReadNum);
        final int _tmpChapter_count;
        _tmpChapter_count = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.setChapter_count(_tmpChapter_count);
        final int _tmpLastReadPosition;
        _tmpLastReadPosition = _cursor.getInt(_cursorIndexOfLastReadPosition);
        _item.setLastReadPosition(_tmpLastReadPosition);
        final long _tmpLastReadTime;
        // getLong reads the full 64-bit value that was stored from getLastReadTime.
        _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        _item.setLastReadTime(_tmpLastReadTime);
        final String _tmpTag_name;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTag_name = null;
        } else {
          _tmpTag_name = _cursor.getString(_cursorIndexOfTagName);
        }
        _item.setTag_name(_tmpTag_name);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategory_name(_tmpCategory_name);
        final long _tmpWord_count;
        // The three counts are read as longs, matching how they were bound.
        _tmpWord_count = _cursor.getLong(_cursorIndexOfWordCount);
        _item.setWord_count(_tmpWord_count);
        final long _tmpAudience_count;
        _tmpAudience_count = _cursor.getLong(_cursorIndexOfAudienceCount);
        _item.setAudience_count(_tmpAudience_count);
        final long _tmpVisit_count;
        _tmpVisit_count = _cursor.getLong(_cursorIndexOfVisitCount);
        _item.setVisit_count(_tmpVisit_count);
        final int _tmpIn_bookshelf;
        // in_bookshelf comes back as the raw stored integer, with no boolean conversion.
        _tmpIn_bookshelf = _cursor.getInt(_cursorIndexOfInBookshelf);
        _item.setIn_bookshelf(_tmpIn_bookshelf);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreated_at(_tmpCreated_at);
        _result.add(_item);
      }
      // The list is returned only after every row has been copied. The Books hold no link to the
      // cursor.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen in finally, so both run even
      // when a column lookup or a row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same mapping as getAll but keeps only rows whose task_is_del is 0, that is, Books
  // written with getDel() false. Rows holding any other value are left out, and the order is again
  // unspecified.
  @Override
  public List<com.kt.lib_net.model.book.Book> get() {
    // The filter is a literal in the SQL, so the statement takes no arguments and acquire is given
    // a count of 0.
    final String _sql = "SELECT * FROM T_BOOK_DONE WHERE task_is_del= 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collection");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_del");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_img");
      final int _cursorIndexOfBookDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_author");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "task_source");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_update_date");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_id");
      final int _cursorIndexOfLastChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_title");
      final int _cursorIndexOfHistoryChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyChapterId");
      final int _cursorIndexOfHistoryChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_history_chapter_num");
      final int _cursorIndexOfSortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sort_code");
      final int _cursorIndexOfNoReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_no_readNum");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_chapter_total_num");
      final int _cursorIndexOfLastReadPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_position");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_time");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfAudienceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_count");
      final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_count");
      final int _cursorIndexOfInBookshelf = CursorUtil.getColumnIndexOrThrow(_cursor, "in_bookshelf");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<com.kt.lib_net.model.book.Book> _result = new ArrayList<com.kt.lib_net.model.book.Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.kt.lib_net.model.book.Book _item;
        _item = new com.kt.lib_net.model.book.Book();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpCollection;
        _tmpCollection = _cursor.getInt(_cursorIndexOfCollection) != 0;
        _item.setCollection(_tmpCollection);
        final boolean _tmpDel;
        // Because the WHERE clause admits only rows storing 0 here, the Books returned by this
        // method read del as false.
        _tmpDel = _cursor.getInt(_cursorIndexOfDel) != 0;
        _item.setDel(_tmpDel);
        final String _tmpBook_name;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBook_name = null;
        } else {
          _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        }
        _item.setBook_name(_tmpBook_name);
        final String _tmpPic_url;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPic_url = null;
        } else {
          _tmpPic_url = _cursor.getString(_cursorIndexOfPicUrl);
        }
        _item.setPic_url(_tmpPic_url);
        final String _tmpBook_desc;
        if (_cursor.isNull(_cursorIndexOfBookDesc)) {
          _tmpBook_desc = null;
        } else {
          _tmpBook_desc = _cursor.getString(_cursorIndexOfBookDesc);
        }
        _item.setBook_desc(_tmpBook_desc);
        final String _tmpAuthor_name;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthor_name = null;
        } else {
          _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _item.setAuthor_name(_tmpAuthor_name);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreate_time(_tmpCreate_time);
        final String _tmpLast_chapter_id;
        if (_cursor.isNull(_cursorIndexOfLastChapterId)) {
          _tmpLast_chapter_id = null;
        } else {
          _tmpLast_chapter_id = _cursor.getString(_cursorIndexOfLastChapterId);
        }
        _item.setLast_chapter_id(_tmpLast_chapter_id);
        final String _tmpLast_chapter_name;
        if (_cursor.isNull(_cursorIndexOfLastChapterName)) {
          _tmpLast_chapter_name = null;
        } else {
          _tmpLast_chapter_name = _cursor.getString(_cursorIndexOfLastChapterName);
        }
        _item.setLast_chapter_name(_tmpLast_chapter_name);
        final int _tmpHistoryChapterId;
        _tmpHistoryChapterId = _cursor.getInt(_cursorIndexOfHistoryChapterId);
        _item.setHistoryChapterId(_tmpHistoryChapterId);
        final int _tmpHistoryChapterNum;
        _tmpHistoryChapterNum = _cursor.getInt(_cursorIndexOfHistoryChapterNum);
        _item.setHistoryChapterNum(_tmpHistoryChapterNum);
        final int _tmpSortCode;
        _tmpSortCode = _cursor.getInt(_cursorIndexOfSortCode);
        _item.setSortCode(_tmpSortCode);
        final int _tmpNoReadNum;
        _tmpNoReadNum = _cursor.getInt(_cursorIndexOfNoReadNum);
        _item.setNoReadNum(_tmpNoReadNum);
        final int _tmpChapter_count;
        _tmpChapter_count = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.setChapter_count(_tmpChapter_count);
        final int _tmpLastReadPosition;
        _tmpLastReadPosition = _cursor.getInt(_cursorIndexOfLastReadPosition);
        _item.setLastReadPosition(_tmpLastReadPosition);
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        _item.setLastReadTime(_tmpLastReadTime);
        final String _tmpTag_name;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTag_name = null;
        } else {
          _tmpTag_name = _cursor.getString(_cursorIndexOfTagName);
        }
        _item.setTag_name(_tmpTag_name);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategory_name(_tmpCategory_name);
        final long _tmpWord_count;
        _tmpWord_count = _cursor.getLong(_cursorIndexOfWordCount);
        _item.setWord_count(_tmpWord_count);
        final long _tmpAudience_count;
        _tmpAudience_count = _cursor.getLong(_cursorIndexOfAudienceCount);
        _item.setAudience_count(_tmpAudience_count);
        final long _tmpVisit_count;
        _tmpVisit_count = _cursor.getLong(_cursorIndexOfVisitCount);
        _item.setVisit_count(_tmpVisit_count);
        final int _tmpIn_bookshelf;
        _tmpIn_bookshelf = _cursor.getInt(_cursorIndexOfInBookshelf);
        _item.setIn_bookshelf(_tmpIn_bookshelf);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreated_at(_tmpCreated_at);
        // Each Book is added only after all 26 fields are set, so the list never holds a
        // half-filled object.
        _result.add(_item);
      }
      // Empty when the table is empty or every row is marked deleted.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns undeleted rows whose collection flag matches the argument. For example, get(true)
  // binds 1 and yields rows stored with task_collection 1 and task_is_del 0. get(false) binds 0
  // and yields undeleted rows stored with task_collection 0.
  @Override
  public List<com.kt.lib_net.model.book.Book> get(final boolean collection) {
    final String _sql = "SELECT * FROM T_BOOK_DONE WHERE task_collection=? AND task_is_del= 0 ";
    // The 1 passed to acquire is the number of ? placeholders, and it has to match the bind calls
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // _argIndex counts placeholders from 1, as SQLite binding does.
    int _argIndex = 1;
    final int _tmp;
    // The boolean is encoded exactly as the adapters store it, 1 or 0, so the equality in the
    // WHERE clause lines up with the stored values.
    _tmp = collection ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collection");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_del");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_img");
      final int _cursorIndexOfBookDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_author");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "task_source");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_update_date");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_id");
      final int _cursorIndexOfLastChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_title");
      final int _cursorIndexOfHistoryChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyChapterId");
      final int _cursorIndexOfHistoryChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_history_chapter_num");
      final int _cursorIndexOfSortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sort_code");
      final int _cursorIndexOfNoReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_no_readNum");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_chapter_total_num");
      final int _cursorIndexOfLastReadPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_position");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_time");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfAudienceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_count");
      final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_count");
      final int _cursorIndexOfInBookshelf = CursorUtil.getColumnIndexOrThrow(_cursor, "in_bookshelf");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<com.kt.lib_net.model.book.Book> _result = new ArrayList<com.kt.lib_net.model.book.Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.kt.lib_net.model.book.Book _item;
        _item = new com.kt.lib_net.model.book.Book();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpCollection;
        // For the rows returned, this flag equals the collection argument, because the WHERE
        // clause selected rows holding exactly its 1/0 value.
        _tmpCollection = _cursor.getInt(_cursorIndexOfCollection) != 0;
        _item.setCollection(_tmpCollection);
        final boolean _tmpDel;
        _tmpDel = _cursor.getInt(_cursorIndexOfDel) != 0;
        _item.setDel(_tmpDel);
        final String _tmpBook_name;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBook_name = null;
        } else {
          _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        }
        _item.setBook_name(_tmpBook_name);
        final String _tmpPic_url;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPic_url = null;
        } else {
          _tmpPic_url = _cursor.getString(_cursorIndexOfPicUrl);
        }
        _item.setPic_url(_tmpPic_url);
        final String _tmpBook_desc;
        if (_cursor.isNull(_cursorIndexOfBookDesc)) {
          _tmpBook_desc = null;
        } else {
          _tmpBook_desc = _cursor.getString(_cursorIndexOfBookDesc);
        }
        _item.setBook_desc(_tmpBook_desc);
        final String _tmpAuthor_name;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthor_name = null;
        } else {
          _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _item.setAuthor_name(_tmpAuthor_name);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreate_time(_tmpCreate_time);
        final String _tmpLast_chapter_id;
        if (_cursor.isNull(_cursorIndexOfLastChapterId)) {
          _tmpLast_chapter_id = null;
        } else {
          _tmpLast_chapter_id = _cursor.getString(_cursorIndexOfLastChapterId);
        }
        _item.setLast_chapter_id(_tmpLast_chapter_id);
        final String _tmpLast_chapter_name;
        if (_cursor.isNull(_cursorIndexOfLastChapterName)) {
          _tmpLast_chapter_name = null;
        } else {
          _tmpLast_chapter_name = _cursor.getString(_cursorIndexOfLastChapterName);
        }
        _item.setLast_chapter_name(_tmpLast_chapter_name);
        final int _tmpHistoryChapterId;
        _tmpHistoryChapterId = _cursor.getInt(_cursorIndexOfHistoryChapterId);
        _item.setHistoryChapterId(_tmpHistoryChapterId);
        final int _tmpHistoryChapterNum;
        _tmpHistoryChapterNum = _cursor.getInt(_cursorIndexOfHistoryChapterNum);
        _item.setHistoryChapterNum(_tmpHistoryChapterNum);
        final int _tmpSortCode;
        _tmpSortCode = _cursor.getInt(_cursorIndexOfSortCode);
        _item.setSortCode(_tmpSortCode);
        final int _tmpNoReadNum;
        _tmpNoReadNum = _cursor.getInt(_cursorIndexOfNoReadNum);
        _item.setNoReadNum(_tmpNoReadNum);
        final int _tmpChapter_count;
        _tmpChapter_count = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.setChapter_count(_tmpChapter_count);
        final int _tmpLastReadPosition;
        _tmpLastReadPosition = _cursor.getInt(_cursorIndexOfLastReadPosition);
        _item.setLastReadPosition(_tmpLastReadPosition);
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        _item.setLastReadTime(_tmpLastReadTime);
        final String _tmpTag_name;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTag_name = null;
        } else {
          _tmpTag_name = _cursor.getString(_cursorIndexOfTagName);
        }
        _item.setTag_name(_tmpTag_name);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategory_name(_tmpCategory_name);
        final long _tmpWord_count;
        _tmpWord_count = _cursor.getLong(_cursorIndexOfWordCount);
        _item.setWord_count(_tmpWord_count);
        final long _tmpAudience_count;
        _tmpAudience_count = _cursor.getLong(_cursorIndexOfAudienceCount);
        _item.setAudience_count(_tmpAudience_count);
        final long _tmpVisit_count;
        _tmpVisit_count = _cursor.getLong(_cursorIndexOfVisitCount);
        _item.setVisit_count(_tmpVisit_count);
        final int _tmpIn_bookshelf;
        _tmpIn_bookshelf = _cursor.getInt(_cursorIndexOfInBookshelf);
        _item.setIn_bookshelf(_tmpIn_bookshelf);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreated_at(_tmpCreated_at);
        _result.add(_item);
      }
      // Empty, not null, when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single Book by exact name, author and source, whether or not it is marked deleted.
  // There is no ORDER BY, so when several rows match, which one is returned is up to SQLite.
  @Override
  public com.kt.lib_net.model.book.Book get(final String name, final String author,
      final String source) {
    // The comparisons use SQL =, and NULL = NULL is never true. Passing null for any of the three
    // arguments binds NULL and therefore finds nothing, even when a row stores NULL in that
    // column.
    final String _sql = "SELECT * FROM T_BOOK_DONE WHERE task_name=? AND task_author=? AND task_source=?";
    // Three placeholders, so the pooled statement is acquired for 3 arguments. They bind in order:
    // name to task_name, author to task_author, source to task_source.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    // Index 3 is the last placeholder. A condition added to the SQL would need its own index and
    // binding after this one.
    _argIndex = 3;
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collection");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_del");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_img");
      final int _cursorIndexOfBookDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_author");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "task_source");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_update_date");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_id");
      final int _cursorIndexOfLastChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_title");
      final int _cursorIndexOfHistoryChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyChapterId");
      final int _cursorIndexOfHistoryChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_history_chapter_num");
      final int _cursorIndexOfSortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sort_code");
      final int _cursorIndexOfNoReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_no_readNum");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_chapter_total_num");
      final int _cursorIndexOfLastReadPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_position");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_time");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfAudienceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_count");
      final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_count");
      final int _cursorIndexOfInBookshelf = CursorUtil.getColumnIndexOrThrow(_cursor, "in_bookshelf");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // _result is set on both branches below: a filled Book when a row exists, otherwise null.
      final com.kt.lib_net.model.book.Book _result;
      // moveToFirst reads only the first matching row, and any further matches are ignored. It
      // returns false on an empty result, which leads to the null branch.
      if(_cursor.moveToFirst()) {
        // The Book is created only after a row is found, so nothing is allocated on the not-found
        // path.
        _result = new com.kt.lib_net.model.book.Book();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpCollection;
        _tmpCollection = _cursor.getInt(_cursorIndexOfCollection) != 0;
        _result.setCollection(_tmpCollection);
        final boolean _tmpDel;
        _tmpDel = _cursor.getInt(_cursorIndexOfDel) != 0;
        // This lookup does not filter on task_is_del, unlike get() and get(boolean), so del may
        // come back true. Callers that want only undeleted Books need to check it.
        _result.setDel(_tmpDel);
        final String _tmpBook_name;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBook_name = null;
        } else {
          _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        }
        _result.setBook_name(_tmpBook_name);
        final String _tmpPic_url;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPic_url = null;
        } else {
          _tmpPic_url = _cursor.getString(_cursorIndexOfPicUrl);
        }
        _result.setPic_url(_tmpPic_url);
        final String _tmpBook_desc;
        if (_cursor.isNull(_cursorIndexOfBookDesc)) {
          _tmpBook_desc = null;
        } else {
          _tmpBook_desc = _cursor.getString(_cursorIndexOfBookDesc);
        }
        _result.setBook_desc(_tmpBook_desc);
        final String _tmpAuthor_name;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthor_name = null;
        } else {
          _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _result.setAuthor_name(_tmpAuthor_name);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _result.setSource(_tmpSource);
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreate_time(_tmpCreate_time);
        final String _tmpLast_chapter_id;
        if (_cursor.isNull(_cursorIndexOfLastChapterId)) {
          _tmpLast_chapter_id = null;
        } else {
          _tmpLast_chapter_id = _cursor.getString(_cursorIndexOfLastChapterId);
        }
        _result.setLast_chapter_id(_tmpLast_chapter_id);
        final String _tmpLast_chapter_name;
        if (_cursor.isNull(_cursorIndexOfLastChapterName)) {
          _tmpLast_chapter_name = null;
        } else {
          _tmpLast_chapter_name = _cursor.getString(_cursorIndexOfLastChapterName);
        }
        _result.setLast_chapter_name(_tmpLast_chapter_name);
        final int _tmpHistoryChapterId;
        _tmpHistoryChapterId = _cursor.getInt(_cursorIndexOfHistoryChapterId);
        _result.setHistoryChapterId(_tmpHistoryChapterId);
        final int _tmpHistoryChapterNum;
        _tmpHistoryChapterNum = _cursor.getInt(_cursorIndexOfHistoryChapterNum);
        _result.setHistoryChapterNum(_tmpHistoryChapterNum);
        final int _tmpSortCode;
        _tmpSortCode = _cursor.getInt(_cursorIndexOfSortCode);
        _result.setSortCode(_tmpSortCode);
        final int _tmpNoReadNum;
        _tmpNoReadNum = _cursor.getInt(_cursorIndexOfNoReadNum);
        _result.setNoReadNum(_tmpNoReadNum);
        final int _tmpChapter_count;
        _tmpChapter_count = _cursor.getInt(_cursorIndexOfChapterCount);
        _result.setChapter_count(_tmpChapter_count);
        final int _tmpLastReadPosition;
        _tmpLastReadPosition = _cursor.getInt(_cursorIndexOfLastReadPosition);
        _result.setLastReadPosition(_tmpLastReadPosition);
        final long _tmpLastReadTime;
        _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        _result.setLastReadTime(_tmpLastReadTime);
        final String _tmpTag_name;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTag_name = null;
        } else {
          _tmpTag_name = _cursor.getString(_cursorIndexOfTagName);
        }
        _result.setTag_name(_tmpTag_name);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _result.setScore(_tmpScore);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategory_name(_tmpCategory_name);
        final long _tmpWord_count;
        _tmpWord_count = _cursor.getLong(_cursorIndexOfWordCount);
        _result.setWord_count(_tmpWord_count);
        final long _tmpAudience_count;
        _tmpAudience_count = _cursor.getLong(_cursorIndexOfAudienceCount);
        _result.setAudience_count(_tmpAudience_count);
        final long _tmpVisit_count;
        _tmpVisit_count = _cursor.getLong(_cursorIndexOfVisitCount);
        _result.setVisit_count(_tmpVisit_count);
        final int _tmpIn_bookshelf;
        _tmpIn_bookshelf = _cursor.getInt(_cursorIndexOfInBookshelf);
        _result.setIn_bookshelf(_tmpIn_bookshelf);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreated_at(_tmpCreated_at);
      } else {
        // No matching row gives null rather than an exception, and this includes the case where an
        // argument was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns Books whose collection flag matches the argument, most recently read first. It does
  // not filter on task_is_del, so rows marked deleted appear here, unlike in get(boolean).
  @Override
  public List<com.kt.lib_net.model.book.Book> getSort(final boolean collection) {
    // desc puts the largest task_last_read_time first: stored times 100, 300 and 200 come back as
    // 300, 200, 100. Rows with equal times have no fixed order between them.
    final String _sql = "SELECT * FROM T_BOOK_DONE WHERE task_collection=?  order by task_last_read_time desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = collection ? 1 : 0;
    // Uses the same 1/0 encoding as get(boolean), so getSort(true) matches rows stored with
    // task_collection 1.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The ordering is done inside SQLite; the Java code below only copies rows in the order the
    // cursor gives them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collection");
      final int _cursorIndexOfDel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_del");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_img");
      final int _cursorIndexOfBookDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_author");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "task_source");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_update_date");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_id");
      final int _cursorIndexOfLastChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_newest_chapter_title");
      final int _cursorIndexOfHistoryChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyChapterId");
      final int _cursorIndexOfHistoryChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_history_chapter_num");
      final int _cursorIndexOfSortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sort_code");
      final int _cursorIndexOfNoReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "task_no_readNum");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_chapter_total_num");
      final int _cursorIndexOfLastReadPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_position");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_last_read_time");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
      final int _cursorIndexOfAudienceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_count");
      final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_count");
      final int _cursorIndexOfInBookshelf = CursorUtil.getColumnIndexOrThrow(_cursor, "in_bookshelf");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // The capacity comes from the row count only; it has no effect on the order the rows are
      // added in.
      final List<com.kt.lib_net.model.book.Book> _result = new ArrayList<com.kt.lib_net.model.book.Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.kt.lib_net.model.book.Book _item;
        _item = new com.kt.lib_net.model.book.Book();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpCollection;
        _tmpCollection = _cursor.getInt(_cursorIndexOfCollection) != 0;
        _item.setCollection(_tmpCollection);
        final boolean _tmpDel;
        _tmpDel = _cursor.getInt(_cursorIndexOfDel) != 0;
        _item.setDel(_tmpDel);
        final String _tmpBook_name;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBook_name = null;
        } else {
          _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        }
        _item.setBook_name(_tmpBook_name);
        final String _tmpPic_url;
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _tmpPic_url = null;
        } else {
          _tmpPic_url = _cursor.getString(_cursorIndexOfPicUrl);
        }
        _item.setPic_url(_tmpPic_url);
        final String _tmpBook_desc;
        if (_cursor.isNull(_cursorIndexOfBookDesc)) {
          _tmpBook_desc = null;
        } else {
          _tmpBook_desc = _cursor.getString(_cursorIndexOfBookDesc);
        }
        _item.setBook_desc(_tmpBook_desc);
        final String _tmpAuthor_name;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthor_name = null;
        } else {
          _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _item.setAuthor_name(_tmpAuthor_name);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreate_time(_tmpCreate_time);
        final String _tmpLast_chapter_id;
        if (_cursor.isNull(_cursorIndexOfLastChapterId)) {
          _tmpLast_chapter_id = null;
        } else {
          _tmpLast_chapter_id = _cursor.getString(_cursorIndexOfLastChapterId);
        }
        _item.setLast_chapter_id(_tmpLast_chapter_id);
        final String _tmpLast_chapter_name;
        if (_cursor.isNull(_cursorIndexOfLastChapterName)) {
          _tmpLast_chapter_name = null;
        } else {
          _tmpLast_chapter_name = _cursor.getString(_cursorIndexOfLastChapterName);
        }
        _item.setLast_chapter_name(_tmpLast_chapter_name);
        final int _tmpHistoryChapterId;
        _tmpHistoryChapterId = _cursor.getInt(_cursorIndexOfHistoryChapterId);
        _item.setHistoryChapterId(_tmpHistoryChapterId);
        final int _tmpHistoryChapterNum;
        _tmpHistoryChapterNum = _cursor.getInt(_cursorIndexOfHistoryChapterNum);
        _item.setHistoryChapterNum(_tmpHistoryChapterNum);
        final int _tmpSortCode;
        _tmpSortCode = _cursor.getInt(_cursorIndexOfSortCode);
        _item.setSortCode(_tmpSortCode);
        final int _tmpNoReadNum;
        _tmpNoReadNum = _cursor.getInt(_cursorIndexOfNoReadNum);
        _item.setNoReadNum(_tmpNoReadNum);
        final int _tmpChapter_count;
        _tmpChapter_count = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.setChapter_count(_tmpChapter_count);
        final int _tmpLastReadPosition;
        _tmpLastReadPosition = _cursor.getInt(_cursorIndexOfLastReadPosition);
        _item.setLastReadPosition(_tmpLastReadPosition);
        final long _tmpLastReadTime;
        // This column is the query's sort key, so each Book's lastReadTime in the returned list is
        // no greater than the one before it.
        _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        _item.setLastReadTime(_tmpLastReadTime);
        final String _tmpTag_name;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTag_name = null;
        } else {
          _tmpTag_name = _cursor.getString(_cursorIndexOfTagName);
        }
        _item.setTag_name(_tmpTag_name);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategory_name(_tmpCategory_name);
        final long _tmpWord_count;
        _tmpWord_count = _cursor.getLong(_cursorIndexOfWordCount);
        _item.setWord_count(_tmpWord_count);
        final long _tmpAudience_count;
        _tmpAudience_count = _cursor.getLong(_cursorIndexOfAudienceCount);
        _item.setAudience_count(_tmpAudience_count);
        final long _tmpVisit_count;
        _tmpVisit_count = _cursor.getLong(_cursorIndexOfVisitCount);
        _item.setVisit_count(_tmpVisit_count);
        final int _tmpIn_bookshelf;
        _tmpIn_bookshelf = _cursor.getInt(_cursorIndexOfInBookshelf);
        _item.setIn_bookshelf(_tmpIn_bookshelf);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreated_at(_tmpCreated_at);
        // Appending keeps the cursor's order, so the descending sort reaches the caller unchanged.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO uses no type converter classes, returning an immutable empty list. Every
  // Book field is stored directly as an integer or text column, as the bind and read code above
  // shows.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Defines the book database's SQLite schema and its open lifecycle for Room: three tables for
 * books, chapter lists and chapter text, plus a master table holding an identity hash.
 * createOpenHelper wires a RoomOpenHelper delegate. The delegate creates or drops the tables,
 * checks each table against its expected columns on open, and forwards create, open and
 * destructive-migration events to the registered callbacks. The invalidation tracker watches the
 * three tables so their observers learn of changes. Each DAO is built lazily, once per database
 * instance, under one shared lock. clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.kt.reader.reader_http;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.kt.reader.reader_http.dao.BookDao;
import com.kt.reader.reader_http.dao.BookDao_Impl;
import com.kt.reader.reader_http.dao.ChapterContentDao;
import com.kt.reader.reader_http.dao.ChapterContentDao_Impl;
import com.kt.reader.reader_http.dao.ChapterDao;
import com.kt.reader.reader_http.dao.ChapterDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of BookDatabase, schema version 1. Both chapter tables are keyed by
 * book_id and chapter_num together, so books with the same chapter numbers keep their own rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDatabase_Impl extends BookDatabase {
  // Cached DAO, null until bookDao() first runs; volatile so the unlocked read sees a fully built
  // instance.
  private volatile BookDao _bookDao;

  // Cached like _bookDao, filled by chapterDao().
  private volatile ChapterDao _chapterDao;

  // Cached like _bookDao, filled by chapterContentDao().
  private volatile ChapterContentDao _chapterContentDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's 1 is the schema version; together with the hash given below, RoomOpenHelper
    // uses it on open to decide whether to create, migrate or just check the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // book_id alone is the key, so the table holds at most one row per book. Only the TEXT
        // columns may be null, which matches the notNull flags that onValidateSchema expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_book_done` (`book_id` INTEGER NOT NULL, `task_collection` INTEGER NOT NULL, `task_is_del` INTEGER NOT NULL, `task_name` TEXT, `task_img` TEXT, `task_desc` TEXT, `task_author` TEXT, `task_source` TEXT, `task_update_date` TEXT, `task_newest_chapter_id` TEXT, `task_newest_chapter_title` TEXT, `historyChapterId` INTEGER NOT NULL, `task_history_chapter_num` INTEGER NOT NULL, `task_sort_code` INTEGER NOT NULL, `task_no_readNum` INTEGER NOT NULL, `task_chapter_total_num` INTEGER NOT NULL, `task_last_read_position` INTEGER NOT NULL, `task_last_read_time` INTEGER NOT NULL, `tag_name` TEXT, `score` TEXT, `category_name` TEXT, `word_count` INTEGER NOT NULL, `audience_count` INTEGER NOT NULL, `visit_count` INTEGER NOT NULL, `in_bookshelf` INTEGER NOT NULL, `created_at` TEXT, PRIMARY KEY(`book_id`))");
        // The key order is book_id then chapter_num, although chapter_num is declared first;
        // validation checks this order through key positions 1 and 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_chapter_done` (`chapter_num` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `chapter_link` TEXT, `chapter_name` TEXT, `create_time` TEXT, `word_count` INTEGER NOT NULL, `content` TEXT, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`book_id`, `chapter_num`))");
        // Repeats t_chapter_done's key and its content, start and end columns, without the
        // chapter's name, link, time or word count.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_chapter_content_done` (`chapter_num` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `content` TEXT, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`book_id`, `chapter_num`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash must equal the one passed to RoomOpenHelper. INSERT OR REPLACE on the fixed id
        // keeps a single row however often the tables are created.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a676e85e94ae776df1d2a2e24c771d5d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table is not dropped; its row is replaced when createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `t_book_done`");
        db.execSQL("DROP TABLE IF EXISTS `t_chapter_done`");
        db.execSQL("DROP TABLE IF EXISTS `t_chapter_content_done`");
        // mCallbacks is read once into a local, and a null list means no callbacks are registered.
        // The callbacks run after the drops, so each one sees the tables already gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs when the file is first created, after createAllTables, so callbacks find the tables
        // in place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first so the database counts as open for the tracker setup. Callbacks
        // run last, once the tracker is ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration and removes FTS content-sync triggers from the file, so
        // migration steps start without them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected columns of t_book_done, with the map sized to its 26 columns. Each Column gives
        // the name, SQL type, NOT NULL flag, position in the primary key (0 for none), default
        // value (null for none) and source.
        final HashMap<String, TableInfo.Column> _columnsTBookDone = new HashMap<String, TableInfo.Column>(26);
        // Key position 1 marks book_id as the whole primary key.
        _columnsTBookDone.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_collection", new TableInfo.Column("task_collection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_is_del", new TableInfo.Column("task_is_del", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_name", new TableInfo.Column("task_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_img", new TableInfo.Column("task_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_desc", new TableInfo.Column("task_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_author", new TableInfo.Column("task_author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_source", new TableInfo.Column("task_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_update_date", new TableInfo.Column("task_update_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_newest_chapter_id", new TableInfo.Column("task_newest_chapter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_newest_chapter_title", new TableInfo.Column("task_newest_chapter_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("historyChapterId", new TableInfo.Column("historyChapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_history_chapter_num", new TableInfo.Column("task_history_chapter_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_sort_code", new TableInfo.Column("task_sort_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_no_readNum", new TableInfo.Column("task_no_readNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_chapter_total_num", new TableInfo.Column("task_chapter_total_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_last_read_position", new TableInfo.Column("task_last_read_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("task_last_read_time", new TableInfo.Column("task_last_read_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("tag_name", new TableInfo.Column("tag_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("word_count", new TableInfo.Column("word_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("audience_count", new TableInfo.Column("audience_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("visit_count", new TableInfo.Column("visit_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("in_bookshelf", new TableInfo.Column("in_bookshelf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBookDone.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBookDone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBookDone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTBookDone = new TableInfo("t_book_done", _columnsTBookDone, _foreignKeysTBookDone, _indicesTBookDone);
        // TableInfo.read describes the live table in the same form, and equals compares the two
        // descriptions.
        final TableInfo _existingTBookDone = TableInfo.read(db, "t_book_done");
        // The first table that differs ends validation, so later tables are not checked and the
        // message names only this one.
        if (!_infoTBookDone.equals(_existingTBookDone)) {
          // The message names the table and its entity class and shows both descriptions; Room
          // fails the open with it.
          return new RoomOpenHelper.ValidationResult(false, "t_book_done(com.kt.lib_net.model.book.Book).\n"
                  + " Expected:\n" + _infoTBookDone + "\n"
                  + " Found:\n" + _existingTBookDone);
        }
        final HashMap<String, TableInfo.Column> _columnsTChapterDone = new HashMap<String, TableInfo.Column>(9);
        // Example: chapter_num has key position 2 and book_id has 1, matching PRIMARY
        // KEY(`book_id`, `chapter_num`); a file keyed on chapter_num alone would not match.
        _columnsTChapterDone.put("chapter_num", new TableInfo.Column("chapter_num", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterDone.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterDone.put("chapter_link", new TableInfo.Column("chapter_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterDone.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterDone.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterDone.put("word_count", new TableInfo.Column("word_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterDone.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterDone.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterDone.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTChapterDone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTChapterDone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTChapterDone = new TableInfo("t_chapter_done", _columnsTChapterDone, _foreignKeysTChapterDone, _indicesTChapterDone);
        final TableInfo _existingTChapterDone = TableInfo.read(db, "t_chapter_done");
        if (!_infoTChapterDone.equals(_existingTChapterDone)) {
          return new RoomOpenHelper.ValidationResult(false, "t_chapter_done(com.kt.lib_net.model.book.BookChaptersBean).\n"
                  + " Expected:\n" + _infoTChapterDone + "\n"
                  + " Found:\n" + _existingTChapterDone);
        }
        final HashMap<String, TableInfo.Column> _columnsTChapterContentDone = new HashMap<String, TableInfo.Column>(5);
        // Same two-part key as t_chapter_done, checked the same way.
        _columnsTChapterContentDone.put("chapter_num", new TableInfo.Column("chapter_num", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterContentDone.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterContentDone.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterContentDone.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTChapterContentDone.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTChapterContentDone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTChapterContentDone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTChapterContentDone = new TableInfo("t_chapter_content_done", _columnsTChapterContentDone, _foreignKeysTChapterContentDone, _indicesTChapterContentDone);
        final TableInfo _existingTChapterContentDone = TableInfo.read(db, "t_chapter_content_done");
        if (!_infoTChapterContentDone.equals(_existingTChapterContentDone)) {
          return new RoomOpenHelper.ValidationResult(false, "t_chapter_content_done(com.kt.reader.reader_http.ChaptersContentBean).\n"
                  + " Expected:\n" + _infoTChapterContentDone + "\n"
                  + " Found:\n" + _existingTChapterContentDone);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a676e85e94ae776df1d2a2e24c771d5d");
    // config.name is the file name, and a null name gives an in-memory database; the callback
    // above receives the helper's create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration; the helper opens the file on its first
    // getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty and only the three
    // listed tables can be observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_book_done","t_chapter_done","t_chapter_content_done");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so a failure partway leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_book_done`");
      _db.execSQL("DELETE FROM `t_chapter_done`");
      // room_master_table is not cleared, so the identity row survives.
      _db.execSQL("DELETE FROM `t_chapter_content_done`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded; endTransaction commits only if
      // setTransactionSuccessful was reached and rolls back otherwise.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, that one is still open here and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation lists, so Room can check
    // that each required converter was given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChapterDao.class, ChapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChapterContentDao.class, ChapterContentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto migrations, so both methods return new empty
    // collections on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BookDao bookDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists. Inside the
    // lock the null check is repeated, so two threads arriving together still build only one
    // BookDao_Impl.
    if (_bookDao != null) {
      return _bookDao;
    } else {
      // All three getters lock the database instance, so one DAO's first creation briefly blocks
      // the others' first creation.
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  @Override
  public ChapterDao chapterDao() {
    // Same lazy, single-instance scheme as bookDao().
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDao_Impl(this);
        }
        return _chapterDao;
      }
    }
  }

  @Override
  public ChapterContentDao chapterContentDao() {
    // Same lazy, single-instance scheme as bookDao().
    if (_chapterContentDao != null) {
      return _chapterContentDao;
    } else {
      synchronized(this) {
        if(_chapterContentDao == null) {
          _chapterContentDao = new ChapterContentDao_Impl(this);
        }
        return _chapterContentDao;
      }
    }
  }
}

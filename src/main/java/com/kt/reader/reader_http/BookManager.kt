/*
 * Owns the app-wide Room database as a singleton. saveApplication must run before anything reads
 * db, because the lazy builder reads the lateinit application and would otherwise throw. The
 * database is built once, on first read, and shared by every caller, including the shelf-status
 * updater.
 */
package com.kt.reader.reader_http

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BookManager {
    private const val DB_NAME = "bookData.db"
    internal lateinit var application: Application

    /**
     * 负责管理数据库
     */
    val db: BookDatabase by lazy {
        // Opens the file named by DB_NAME through the application context; Migration1 is the only
        // migration passed to the builder.
        Room.databaseBuilder(
            application.applicationContext,
            BookDatabase::class.java,
            DB_NAME
        ).addMigrations(Migration1).build()
    }

    /**
     * Keeps the stored book's shelf flag in step with the server, off the main thread.
     */
    fun setInBookshelfStatus(bookId: Int, status: Int) {
        // A fresh IO scope is started on each call and not awaited, so the caller gets no signal
        // of completion or failure.
        CoroutineScope(Dispatchers.IO).launch {
            // Loads every book and filters by id in memory; if no row matches, nothing is written.
            // Example: bookId 7 with status 1 sets in_bookshelf to 1 on book 7 and saves it.
            db.bookDao().getAll().firstOrNull { it.id == bookId }?.let {
                it.in_bookshelf = status
                db.bookDao().update(it)
            }
        }
    }

    fun saveApplication(application: Application) {
        this.application = application
    }

    private object CreatedCallBack : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            MIGRATIONS.map { Migration1.migrate(db) }
        }
    }

    private val MIGRATIONS = arrayOf(Migration1)

    private object Migration1 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
        }
    }

    private object Migration2 : Migration(1, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE t_book_done ADD COLUMN task_collection INTEGER NOT NULL DEFAULT 0")
        }
    }

    private object Migration3 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE t_book_done ADD COLUMN task_last_read_time INTEGER NOT NULL DEFAULT 0")
        }
    }

    private object Migration4 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE t_book_done ADD COLUMN task_is_del INTEGER NOT NULL DEFAULT 0")
        }
    }

}

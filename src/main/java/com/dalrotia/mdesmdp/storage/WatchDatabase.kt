/*
 * Provides one shared Room database over WatchEntity rows, with WatchConverters for column types;
 * callers get it from getDatabase, then reach the rows through getDao.
 */
package com.dalrotia.mdesmdp.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import core.app.data.storage.watch.db.WatchConverters
import core.app.data.storage.watch.db.WatchDao
import core.app.data.storage.watch.db.WatchEntity

@Database(entities = [WatchEntity::class], version = 1, exportSchema = false)
@TypeConverters(value = [WatchConverters::class])
abstract class WatchDatabase: RoomDatabase()  {
    abstract fun getDao(): WatchDao
    companion object {
        /**
         * Read and written only inside the synchronized getDatabase, so concurrent first calls
         * cannot build two instances.
         */
        private var INSTANCE: WatchDatabase? = null

        // Lazily builds the single database instance on first use
        @Synchronized
        fun getDatabase(context: Context): WatchDatabase {
            if (INSTANCE == null) {
                // Uses the application context so the shared instance does not keep a caller's
                // shorter-lived context alive.
                INSTANCE = Room.databaseBuilder(context.applicationContext,
                    WatchDatabase::class.java, "watchDatabase.db")
                    .build()
            }
            // Cannot be null here, because the branch above sets it while the lock is held.
            return INSTANCE!!
        }
    }
}

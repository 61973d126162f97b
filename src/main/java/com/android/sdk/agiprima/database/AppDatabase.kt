/*
 * Provides one shared Room database for the newsOffline table, built on first request and reused
 * afterwards.
 */
package com.android.sdk.agiprima.database

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.android.sdk.agiprima.database.offlineNews.NewsOfflineDao
import com.android.sdk.agiprima.database.offlineNews.NewsOffline

@Database(entities = [NewsOffline::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun offlineNewsDao(): NewsOfflineDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Application): AppDatabase {
            // The volatile read skips the lock once the database is built, and the second null
            // check inside the lock stops two threads from each building a database.
            return instance ?: synchronized(this) {
                val database = instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, "database"
                ).build()
                instance = database
                database
            }
        }
    }
}

/*
 * Holds songs, playlists and their join entries in a Room database, shared as a single lazily
 * built instance. When the database file is first created, a callback seeds a Queue playlist and a
 * Downloaded playlist on an IO coroutine. It stores their generated row ids in AppPrefs under
 * PREF_QUEUE_ID and PREF_DOWNLOADED_ID for other code to read.
 */
package com.fensavo.app.freemusic.database

import com.fensavo.app.freemusic.dao.SongDao
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppPrefs
import com.fensavo.app.freemusic.model.Playlist
import com.fensavo.app.freemusic.model.PlaylistDetail
import com.fensavo.app.freemusic.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(
    entities = [Song::class, Playlist::class, PlaylistDetail::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    // Dao
    abstract fun getPlaylistDao(): SongDao

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // The second check stops two threads that both saw null from building two
                // databases.
                INSTANCE ?: createDatabase(context).also { INSTANCE = it }
            }
        }

        private fun createDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java, "app_db"
            ).addCallback(CreateCallback()).build()
        }

        private class CreateCallback : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // Seeding is skipped if INSTANCE has not been set when this runs.
                INSTANCE?.let { database ->
                    GlobalScope.launch(Dispatchers.IO) {
                        createDefaultPlaylists(database)
                    }
                }
            }
        }

        private fun createDefaultPlaylists(database: AppDatabase) {
            val playlistDao = database.getPlaylistDao()
            // insert returns the new row id, which is saved so the playlist can be found later.
            val queueId = playlistDao.insert(Playlist("Queue", isDownload = false, isQueue = true))
            AppPrefs.getInstance().put("PREF_QUEUE_ID", queueId)

            val downloadedId =
                playlistDao.insert(Playlist("Downloaded", isDownload = true))
            AppPrefs.getInstance().put("PREF_DOWNLOADED_ID", downloadedId)
        }
    }
}

package com.fensavo.app.freemusic.database

import com.fensavo.app.freemusic.dao.SongDao
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import androidx.room.RoomSQLiteQuery
import app.util.AppPrefs
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R

class AppContentProvider : ContentProvider() {
    private lateinit var appDatabase: AppDatabase
    private var playlistDao: SongDao? = null

    override fun onCreate(): Boolean {
        appDatabase = AppDatabase.getInstance(App.application().applicationContext)
        playlistDao = appDatabase.getPlaylistDao()
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        // This needs PREF_DOWNLOADED_ID, which is written once when the database is first created,
        // on a background coroutine. Until then it reads 0L, which names no playlist, so the
        // answer is empty.
        val playlistId = AppPrefs.getInstance().get("PREF_DOWNLOADED_ID", Long::class.java)
        if (playlistDao == null) {
            return null
        }
        // Songs of the downloaded playlist, in the order they were added
        val statement = RoomSQLiteQuery.acquire(
            "SELECT songs.id, songs.title, songs.artist, songs.thumb, songs.onlinePath, songs.offlinePath, songs.duration FROM playlist_detail, songs WHERE playlistId = ? AND playlist_detail.songId = songs.id ORDER BY playlist_detail.createdAt ASC",
            1
        )
        // This binds the playlist id to the single ? placeholder. The 1 passed to acquire is that
        // argument count.
        statement.bindLong(1, playlistId)
        return appDatabase.query(statement)
    }

    override fun getType(uri: Uri): String? {
        val authority = App.application().getString(R.string.provider_authority)
        // The uri is ignored. Every uri reports the same directory type for songs.
        return "vnd.android.cursor.dir/vnd.$authority.songs"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Not support
        return null
    }

    /**
     * This returns -1 rather than 0 to mark the operation as unsupported.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        // Not support
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        // Not support
        return -1
    }
}

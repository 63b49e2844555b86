package com.fensavo.app.freemusic.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fensavo.app.freemusic.model.Playlist
import com.fensavo.app.freemusic.model.PlaylistDetail
import com.fensavo.app.freemusic.model.Song

@Dao
abstract class SongDao {
    @Insert
    abstract fun insert(playlist: Playlist): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertSong(song: Song): Long

    @Update
    abstract fun updateSong(song: Song)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDetail(detail: PlaylistDetail)

    /**
     * A song already kept is replaced only by one that has a downloaded file, so that queueing an
     * online copy does not lose the file path. Adding it again moves it to the end.
     */
    @Transaction
    open fun addSongToPlaylist(playlistId: Long, song: Song) {
        if (insertSong(song) == -1L && song.offlinePath.isNotEmpty()) updateSong(song)
        insertDetail(PlaylistDetail(playlistId, song.id, System.currentTimeMillis()))
    }

    @Query("SELECT songs.* FROM playlist_detail, songs WHERE playlistId = :playlistId AND playlist_detail.songId = songs.id ORDER BY playlist_detail.createdAt, playlist_detail.rowid")
    abstract fun getSongs(playlistId: Long): LiveData<List<Song>>

    @Query("DELETE FROM playlist_detail WHERE playlistId = :playlistId AND songId = :songId")
    abstract fun removeSong(playlistId: Long, songId: Int)

    @Query("DELETE FROM playlist_detail WHERE playlistId = :playlistId")
    abstract fun clearPlaylist(playlistId: Long)
}

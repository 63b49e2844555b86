package com.fensavo.app.freemusic.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.recyclerview.widget.DiffUtil

/**
 * A song as the database keeps it, in the queue and the downloaded playlist. Its id is the song's
 * own id, so one row serves every playlist that holds the song.
 */
@Entity(tableName = "songs")
data class Song(
    @PrimaryKey val id: Int,
    val title: String,
    val artist: String,
    val thumb: String,
    val onlinePath: String,
    val offlinePath: String,
    val duration: Int
) : ISong {
    override fun getSongId() = id
    override fun getSongTitle() = title
    override fun getSongArtist() = artist
    override fun getSongThumbUrl() = thumb
    override fun getSongOnlineUrl() = onlinePath
    override fun getSongOfflineUrl() = offlinePath
    override fun getSongDownloadUrl() = onlinePath
    override fun getSongDuration() = duration
}

@Entity(tableName = "playlists")
data class Playlist(
    val name: String,
    val isDownload: Boolean = false,
    val isQueue: Boolean = false,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)

/** One song of one playlist; createdAt (milliseconds) orders the playlist. */
@Entity(tableName = "playlist_detail", primaryKeys = ["playlistId", "songId"])
data class PlaylistDetail(val playlistId: Long, val songId: Int, val createdAt: Long)

fun ISong.toSong() =
    Song(songId, songTitle, songArtist, songThumbUrl, songOnlineUrl, songOfflineUrl, songDuration)

fun ISong.getOfflineSong(path: String) = toSong().copy(offlinePath = path)

class SongDiffCallback : DiffUtil.ItemCallback<ISong>() {
    override fun areItemsTheSame(oldItem: ISong, newItem: ISong) = oldItem.songId == newItem.songId

    override fun areContentsTheSame(oldItem: ISong, newItem: ISong) = oldItem == newItem
}

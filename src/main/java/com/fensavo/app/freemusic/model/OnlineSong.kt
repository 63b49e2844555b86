package com.fensavo.app.freemusic.model

/**
 * The fields that the song servers answer with, which Gson fills. Each source has its own type so
 * that the adapters can tell the sources apart.
 */
open class OnlineSong(
    val id: Int = 0,
    val title: String = "",
    val artist: String = "",
    val thumb: String = "",
    val url: String = "",
    val duration: Int = 0
) : ISong {
    override fun getSongId() = id
    override fun getSongTitle() = title
    override fun getSongArtist() = artist
    override fun getSongThumbUrl() = thumb
    override fun getSongOnlineUrl() = url
    override fun getSongOfflineUrl() = ""
    override fun getSongDownloadUrl() = url
    override fun getSongDuration() = duration
}

/** Its stream and download URLs are made by FirstSongSearch from the owner and song ids. */
class FirstSong(val ownerId: Int? = null) : OnlineSong() {
    var streamUrl: String = ""
    var downloadUrl: String = ""

    override fun getSongOnlineUrl() = streamUrl
    override fun getSongDownloadUrl() = downloadUrl
}

class SecondSong : OnlineSong()

class ThirdSong(val songmid: String = "") : OnlineSong()

class FourthSong : OnlineSong()

class FifthSong : OnlineSong()

class SixthSong : OnlineSong()

class SeventhSong : OnlineSong()

class EighthSong : OnlineSong()

enum class SongType { THIRDTH, SIXTH, SEVENTH, EIGHTH }

/** What a source needs to check a song before it is played or downloaded. */
data class CheckParams(val type: SongType, val id: String, val url: String)

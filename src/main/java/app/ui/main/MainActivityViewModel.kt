package app.ui.main

import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download.DownloadStarter
import app.download.SongDownloadListener
import app.util.AppPrefs
import com.crashlytics.android.Crashlytics
import com.fensavo.app.freemusic.database.AppDatabase
import com.fensavo.app.freemusic.model.CheckParams
import com.fensavo.app.freemusic.model.ISong
import com.fensavo.app.freemusic.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class MainActivityViewModel(application: Application) : AndroidViewModel(application) {
    private val database = AppDatabase.getInstance(application)
    private val dao = database.getPlaylistDao()

    val queue: LiveData<List<Song>> = dao.getSongs(queueId())
    val offlineSongs: LiveData<List<Song>> = dao.getSongs(downloadedId())
    val downloads = MutableLiveData<List<SongDownloadListener>>(emptyList())
    val nowPlaying = MutableLiveData<ISong?>()
    val player = MediaPlayer()

    private val downloadList = ArrayList<SongDownloadListener>()

    /**
     * The playlists' ids are kept once the new database has made them; until then they are those
     * that it gives them, 1 for the queue and 2 for the downloaded songs, as SongDownloadListener
     * assumes too.
     */
    private fun queueId() = AppPrefs.getInstance().get("PREF_QUEUE_ID", Long::class.java).let { if (it <= 0) 1L else it }

    private fun downloadedId() = AppPrefs.getInstance().get("PREF_DOWNLOADED_ID", Long::class.java).let { if (it <= 0) 2L else it }

    /** Makes the songs the queue and plays the one whose id is PREF_PENDING_MEDIA_ID. */
    fun playSongs(songs: List<Song>, params: CheckParams?) {
        val pendingId = AppPrefs.getInstance().get("PREF_PENDING_MEDIA_ID", String::class.java)
        val song = songs.firstOrNull { it.songId.toString() == pendingId } ?: return
        nowPlaying.value = song
        GlobalScope.launch(Dispatchers.IO) {
            // one change, so that the queue list never shows it half made
            database.runInTransaction {
                val queueId = queueId()
                dao.clearPlaylist(queueId)
                songs.forEach { dao.addSongToPlaylist(queueId, it) }
            }
        }
        player.reset()
        try {
            player.setDataSource(song.offlinePath.ifEmpty { song.onlinePath })
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        } catch (e: IOException) {
            Crashlytics.logException(e)
        }
    }

    fun currentSongId() = nowPlaying.value?.songId?.toString()

    fun removeFromQueue(song: ISong) {
        GlobalScope.launch(Dispatchers.IO) { dao.removeSong(queueId(), song.songId) }
    }

    /** Takes the song out of the downloaded playlist and deletes its file. */
    fun deleteSong(song: ISong) {
        GlobalScope.launch(Dispatchers.IO) {
            dao.removeSong(downloadedId(), song.songId)
            File(song.songOfflineUrl).delete()
        }
    }

    fun download(song: ISong, params: CheckParams?) {
        DownloadStarter.startDownload(song, this)
    }

    fun addDownload(item: SongDownloadListener) {
        downloadList.add(item)
        notifyDownloadsChanged()
    }

    /** The retry joined the list when it started; it takes the old download's place. */
    fun retryDownload(item: SongDownloadListener) {
        val old = downloadList.indexOfFirst { it.songId == item.songId && it !== item }
        if (old >= 0 && downloadList.remove(item)) downloadList[old] = item
        notifyDownloadsChanged()
    }

    fun cancelDownload(item: SongDownloadListener) = item.task.cancel()

    fun deleteDownload(item: SongDownloadListener) {
        downloadList.remove(item)
        notifyDownloadsChanged()
    }

    fun notifyDownloadsChanged() {
        downloads.value = downloadList.toList()
    }

    override fun onCleared() = player.release()
}

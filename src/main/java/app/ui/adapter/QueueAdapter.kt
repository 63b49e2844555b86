/*
 * Shows the play queue and marks the song that was current when the adapter was built. A tap
 * builds CheckParams from the song's concrete subtype and then either removes the song from the
 * queue or plays the whole list. Playback stores the tapped id as pending, converts every entry to
 * Song and passes the params. indexOfSongId lets callers find a song's row in the latest submitted
 * list.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.ItemQueueBinding
import app.ui.main.MainActivityViewModel
import app.util.AppPrefs
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.model.CheckParams
import com.fensavo.app.freemusic.model.EighthSong
import com.fensavo.app.freemusic.model.ISong
import com.fensavo.app.freemusic.model.SeventhSong
import com.fensavo.app.freemusic.model.SixthSong
import com.fensavo.app.freemusic.model.Song
import com.fensavo.app.freemusic.model.SongDiffCallback
import com.fensavo.app.freemusic.model.SongType
import com.fensavo.app.freemusic.model.ThirdSong
import com.fensavo.app.freemusic.model.toSong

class QueueAdapter(
    private val mainActivityViewModel: MainActivityViewModel
) : BaseSongAdapter<ISong, RecyclerView.ViewHolder>(SongDiffCallback()) {

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            (v.tag as? ISong)?.let { song ->
                val params = when (song) {
                    is ThirdSong -> CheckParams(SongType.THIRDTH, song.songmid, "")
                    is SixthSong -> CheckParams(SongType.SIXTH, "", song.songOnlineUrl)
                    is SeventhSong -> CheckParams(SongType.SEVENTH, song.songId.toString(), "")
                    is EighthSong -> CheckParams(SongType.EIGHTH, song.songId.toString(), song.songOnlineUrl)
                    else -> null
                }
                // Unlike the offline list, removal happens at once without a confirmation dialog,
                // and the computed params go unused on this path.
                if (v.id == R.id.btn_delete) {
                    mainActivityViewModel.removeFromQueue(song)
                } else {
                    // Play the current selected song, then build up queue with the others.
                    AppPrefs.getInstance().put("PREF_PENDING_MEDIA_ID", song.songId.toString())
                    // Queues the full list in its current order, not just the tapped song. The
                    // tapped song is picked out through the pending media id written above.
                    val songs = arrayListOf<Song>().apply {
                        addAll(this@QueueAdapter.songs.map { it.toSong() })
                    }
                    mainActivityViewModel.playSongs(songs, params)
                }
            }
        }
    }

    /**
     * Read once at construction, and a null id becomes "". Later track changes do not move the
     * highlight unless a new adapter is created.
     */
    private var currentSongId = mainActivityViewModel.currentSongId() ?: ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QueueViewHolder(
            ItemQueueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as QueueViewHolder
        val song = getItem(position)

        // The comparison is done on string forms, because songId is converted with toString on
        // both sides.
        val isCurrent = currentSongId == song.songId.toString()

        h.binding.apply {
            this.song = song
            this.clickListener = this@QueueAdapter.clickListener
            this.current = isCurrent
        }
    }

    /**
     * Returns -1 when no song matches. It searches the songs mirror, so it reflects the latest
     * submitted list even before the diff is applied.
     */
    fun indexOfSongId(songId: String): Int {
        return songs.indexOfFirst { song -> song.songId.toString() == songId }
    }

    class QueueViewHolder(val binding: ItemQueueBinding) : RecyclerView.ViewHolder(binding.root)
}

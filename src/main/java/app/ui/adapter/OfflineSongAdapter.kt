/*
 * Lists downloaded songs. A tap on the delete button asks for confirmation through the base
 * dialog. A tap anywhere else starts playback of the whole list. Playback records the tapped
 * song's id as the pending media id and then passes every song in the current list, in order, to
 * the view model. No CheckParams are given.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.ItemSongOfflineBinding
import app.ui.main.MainActivityViewModel
import app.util.AppPrefs
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.model.ISong
import com.fensavo.app.freemusic.model.Song
import com.fensavo.app.freemusic.model.SongDiffCallback
import com.fensavo.app.freemusic.model.toSong

class OfflineSongAdapter(
    private val mainActivityViewModel: MainActivityViewModel
) : BaseSongAdapter<ISong, RecyclerView.ViewHolder>(SongDiffCallback()) {

    /**
     * A single listener shared by all rows, which reads the song from the clicked view's tag.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            (v.tag as? ISong)?.let { song ->
                if (v.id == R.id.btn_delete) {
                    // Deleting goes through confirmDelete, so nothing is removed until the user
                    // presses OK.
                    confirmDelete(v.context, song, mainActivityViewModel)
                } else {
                    // Play the current selected song, then build up queue with the others.
                    AppPrefs.getInstance().put("PREF_PENDING_MEDIA_ID", song.songId.toString())
                    // Uses the songs mirror, not the visible item, so with five songs and the
                    // third tapped, all five are queued and the pending id is the third's.
                    val songs = arrayListOf<Song>().apply {
                        addAll(this@OfflineSongAdapter.songs.map { it.toSong() })
                    }
                    mainActivityViewModel.playSongs(songs, null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OfflineViewHolder(
            ItemSongOfflineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as OfflineViewHolder
        // The row item is not re-read from songs here, so it follows ListAdapter's current list.
        val song = getItem(position)

        h.binding.apply {
            this.song = song
            this.clickListener = this@OfflineSongAdapter.clickListener
        }
    }

    class OfflineViewHolder(val binding: ItemSongOfflineBinding) : RecyclerView.ViewHolder(binding.root)
}

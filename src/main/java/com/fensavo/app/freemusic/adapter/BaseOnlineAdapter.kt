/*
 * Shows a list of ISong items in data-bound rows and turns row taps into download or playback
 * requests on MainActivityViewModel. createBaseViewHolder stores each row's binding on its root
 * view's tag, and SongViewHolder.getBinding reads it back for convert to fill in the song and a
 * shared click listener. On a tap, the listener finds the song from the clicked view's tag and
 * builds CheckParams from the song's concrete type. The download button downloads only that song;
 * any other view plays the whole list. setNewData also shows or hides an optional ErrorView.
 */
package com.fensavo.app.freemusic.adapter

import app.ui.main.MainActivityViewModel
import app.ui.databinding.ItemSongBinding
import app.util.AppPrefs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.model.CheckParams
import com.fensavo.app.freemusic.model.EighthSong
import com.fensavo.app.freemusic.model.ISong
import com.fensavo.app.freemusic.model.SeventhSong
import com.fensavo.app.freemusic.model.SixthSong
import com.fensavo.app.freemusic.model.Song
import com.fensavo.app.freemusic.model.SongType
import com.fensavo.app.freemusic.model.ThirdSong
import com.fensavo.app.freemusic.model.toSong
import com.fensavo.app.freemusic.view.ErrorView

class BaseOnlineAdapter(val mainActivityViewModel: MainActivityViewModel) :
    BaseQuickAdapter<ISong, BaseOnlineAdapter.SongViewHolder>(
        R.layout.item_song
    ) {

    /**
     * When this is null, setNewData changes the list but no empty state is shown.
     */
    var errorView: ErrorView? = null

    override fun convert(holder: SongViewHolder, item: ISong) {
        // The non-null assertion relies on createBaseViewHolder having stored a binding on the
        // view's tag.
        val binding = holder.getBinding<ItemSongBinding>()!!
        binding.song = item
        // One listener serves every row; it finds the song from the clicked view's tag, not from
        // the holder's position.
        binding.clickListener = onClickListener
    }

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): SongViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemSongBinding>(
                LayoutInflater.from(parent.context), layoutResId, parent, false
            )
        if (binding == null) {
            return super.createBaseViewHolder(parent, layoutResId)
        }
        val view = binding.root
        // SongViewHolder.getBinding reads the binding back from this tag, so the key must match. A
        // view from the fallback above carries no binding.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        return SongViewHolder(view)
    }

    override fun setNewData(data: MutableList<ISong>?) {
        super.setNewData(data)
        // A null list and an empty list both show the empty state.
        if (data.isNullOrEmpty())
            errorView?.showEmpty()
        else
            errorView?.hide()
    }

    inner class SongViewHolder(view: View) : BaseViewHolder(view) {
        @Suppress("UNCHECKED_CAST")
        override fun <B : ViewDataBinding> getBinding(): B? {
            // Returns null when the tag was never set.
            return itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as B?
        }
    }

    private val onClickListener = View.OnClickListener { view ->
        val song = view.tag as? ISong ?: return@OnClickListener
        // A ThirdSong gives its songmid and an empty URL; a SixthSong gives only its online URL;
        // any other ISong type leaves params null.
        val params =
            when (song) {
                is ThirdSong -> CheckParams(SongType.THIRDTH, song.songmid, "")
                is SixthSong -> CheckParams(SongType.SIXTH, "", song.songOnlineUrl)
                is SeventhSong -> CheckParams(SongType.SEVENTH, song.songId.toString(), "")
                is EighthSong -> CheckParams(
                    SongType.EIGHTH,
                    song.songId.toString(),
                    song.songOnlineUrl
                )
                else -> null
            }
        when (view.id) {
            R.id.btn_download -> {
                mainActivityViewModel.download(song, params)
            }
            else -> {
                // The tapped song's id is stored as pending. The full list, not just this song,
                // goes to playSongs.
                AppPrefs.getInstance().put("PREF_PENDING_MEDIA_ID", song.songId.toString())
                // Every item in the adapter is converted in display order, so the playback list
                // matches what is shown.
                val songs = mutableListOf<Song>()
                data.forEach {
                    songs.add(it.toSong())
                }
                mainActivityViewModel.playSongs(songs, params)
            }
        }
    }
}

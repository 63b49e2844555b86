/*
 * Matches download rows by song id and always reports their contents as changed.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.download.SongDownloadListener

class DownloadItemDiffCallback : DiffUtil.ItemCallback<SongDownloadListener>() {
    override fun areItemsTheSame(oldItem: SongDownloadListener, newItem: SongDownloadListener) =
        oldItem.songId == newItem.songId

    /**
     * Returning false makes DiffUtil rebind every row kept between lists, so state changes in the
     * listener are redrawn.
     */
    override fun areContentsTheSame(oldItem: SongDownloadListener, newItem: SongDownloadListener) =
        false
}

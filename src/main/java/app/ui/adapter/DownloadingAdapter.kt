/*
 * Shows active and finished downloads, with one action button per row. The button's icon and its
 * click action both come from the item's DownloadStatus, so the two stay in step. COMPLETED shows
 * a delete icon and deletes, null shows a stop icon and cancels, and any other state shows a
 * download icon and retries. The click listener is a single stateless object shared by all rows,
 * and it finds the item through the clicked view's tag.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadStatus
import app.download.SongDownloadListener
import app.ui.databinding.ItemDownloadingBinding
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R

class DownloadingAdapter : ListAdapter<SongDownloadListener, RecyclerView.ViewHolder>(
    DownloadItemDiffCallback()
) {

    /**
     * One shared instance serves every row, because the item comes from the view tag rather than
     * from the holder.
     */
    private val clickListener = DeleteButtonClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DownloadingViewHolder(
            ItemDownloadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates DownloadingViewHolder.
        val h = holder as DownloadingViewHolder
        val item = getItem(position)
        h.binding.apply {
            this.item = item
            this.clickListener = this@DownloadingAdapter.clickListener
            actionButton.setImageDrawable(
                when (item.state) {
                    DownloadStatus.COMPLETED -> AppCompatResources.getDrawable(App.instance.applicationContext, R.drawable.ic_btn_delete)
                    null -> AppCompatResources.getDrawable(App.instance.applicationContext, R.drawable.ic_btn_stop)
                    else -> AppCompatResources.getDrawable(App.instance.applicationContext, R.drawable.ic_btn_download)
                }
            )
        }
    }

    class DownloadingViewHolder(val binding: ItemDownloadingBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Ignores clicks whose view tag is not a SongDownloadListener, and clicks on any view other
     * than btn_delete.
     */
    private object DeleteButtonClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            (v.tag as? SongDownloadListener)?.let { item ->
                when (v.id) {
                    R.id.btn_delete -> {
                        when (item.state) {
                            DownloadStatus.COMPLETED -> item.mainActivityViewModel.deleteDownload(item)
                            // Any state other than COMPLETED or null is retried with a fresh
                            // SongDownloadListener for the same song and view model, rather than
                            // reusing the old one.
                            null -> item.mainActivityViewModel.cancelDownload(item)
                            else -> item.mainActivityViewModel.retryDownload(SongDownloadListener(item.song, item.mainActivityViewModel))
                        }
                    }
                }
            }
        }
    }
}

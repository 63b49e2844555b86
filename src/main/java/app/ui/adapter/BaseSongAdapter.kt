/*
 * Provides a shared base for the song list adapters. It wraps ListAdapter so that each submitted
 * list is also copied into a plain list for click handlers, and so that an optional empty-state
 * view is toggled. It also builds the delete confirmation dialog. The dialog's OK button hands the
 * chosen song to the view model's delete call.
 */
package app.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.Html
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.main.MainActivityViewModel
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.model.ISong
import com.fensavo.app.freemusic.view.ErrorView

abstract class BaseSongAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) 
    : ListAdapter<T, VH>(diffCallback) {

    /**
     * Assign this before submitting a list, because it is only shown or hidden inside submitList.
     */
    var errorView: ErrorView? = null

    /**
     * Mirrors the last submitted list at once, while getItem follows only after ListAdapter
     * finishes its diff. Subclasses read it to build the full play queue.
     */
    val songs: ArrayList<T> = ArrayList()

    override fun submitList(list: List<T>?) {
        super.submitList(list)

        // Clearing first means a null list leaves songs empty rather than keeping the old entries.
        songs.clear()
        if (list != null) {
            songs += list
        }

        // A null list and an empty list both count as empty and show the empty state.
        if (list == null || list.isEmpty()) {
            errorView?.showEmpty()
        } else {
            errorView?.hide()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    fun confirmDelete(context: Context, song: ISong, mainActivityViewModel: MainActivityViewModel) {
        val alert = AlertDialog.Builder(context).apply {
            setTitle(R.string.title_delete_confirm)
            // The song title is placed into the string resource, and the result is parsed as HTML
            // below so markup in that resource is rendered.
            val message = context.getString(R.string.msg_delete_song_confirm, song.songTitle)
            // API 24 and up need the flags overload of fromHtml, while older releases only have
            // the one-argument form.
            setMessage(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
                else Html.fromHtml(message)
            )

            setPositiveButton(R.string.action_ok, DeleteClickListener(mainActivityViewModel, song))
            setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
        }
        alert.show()
    }

    class DeleteClickListener(
        private val mainActivityViewModel: MainActivityViewModel,
        private val song: ISong
    ) : DialogInterface.OnClickListener {
        /**
         * Dismisses before deleting, so the dialog is closed whatever the view model does next.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            mainActivityViewModel.deleteSong(song)
        }
    }
}

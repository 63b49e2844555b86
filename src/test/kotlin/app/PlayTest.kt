/*
 * Robolectric tests of playback through MainActivity. Tapping a search result queues the whole
 * result list and hands the tapped song's URL to the view model's MediaPlayer, whose Robolectric
 * shadow exposes that data source. A song saved in the offline list plays from its file and, once
 * a dialog is confirmed, is removed from the list and from disk. setUp resets the singletons,
 * starts the server and makes every media source prepare at once. The helpers wait for a list row
 * to exist before returning it.
 */
package app

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.QueueAdapter
import app.ui.databinding.FragmentNowPlayingBinding
import app.ui.main.MainActivity
import app.ui.main.MainActivityViewModel
import app.util.AppPrefs
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.database.AppDatabase
import com.fensavo.app.freemusic.model.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayTest {
    @Before
    fun setUp() {
        freshInstall()
        Server.start()
        // Every data source reports a duration of 215 000 ms and a preparation delay of 0, so
        // players prepare without a real file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(215_000, 0) }
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id)

    private fun MainActivity.row(id: Int, position: Int): View {
        // RecyclerView creates holders only after data arrives and a layout pass runs, both on the
        // main looper.
        waitFor { list(id).findViewHolderForAdapterPosition(position) != null }
        return list(id).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun MainActivity.viewModel() = ViewModelProvider(this).get(MainActivityViewModel::class.java)

    private fun MainActivity.playing(): DataSource = shadowOf(viewModel().player).dataSource

    @Test
    fun tappingAResultQueuesTheListAndPlaysIt() {
        val activity = launch()
        activity.findViewById<EditText>(R.id.query_input).setText("light")
        // Picks the source at position 1 of the spinner.
        activity.findViewById<Spinner>(R.id.source_spinner).setSelection(1)
        activity.findViewById<Button>(R.id.search_button).performClick()
        // Position 1 of the three "light" results is the song with id 18.
        activity.row(R.id.results_list, 1).performClick()

        // The pending media id is stored as a String, so the expected value is "18", not 18.
        assertEquals("18", AppPrefs.getInstance().get("PREF_PENDING_MEDIA_ID", String::class.java))
        assertEquals(DataSource.toDataSource("http://localhost:8089/song/18.mp3"), activity.playing())
        val frame = activity.findViewById<FrameLayout>(R.id.now_playing_frame)
        // Data binding keeps a bound root's binding as the view tag under R.id.dataBinding, which
        // is how the now-playing fragment's views are reached.
        val nowPlaying = frame.getChildAt(0).getTag(R.id.dataBinding) as FragmentNowPlayingBinding
        waitFor { nowPlaying.titleTextSmall.text.toString() == "Candle Light" }
        assertEquals("Clara Stone", nowPlaying.artistTextSmall.text.toString())
        assertEquals("3:49", nowPlaying.durationText.text.toString())

        waitFor { activity.list(R.id.queue_list).adapter!!.itemCount == 3 }
        val current = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
        // Each row becomes "title:drawn in the current color:action button visible". Only the
        // playing song is expected in colorPrimaryDark with its action button hidden.
        val marked = (0..2).map { i ->
            val holder = activity.list(R.id.queue_list).findViewHolderForAdapterPosition(i) as QueueAdapter.QueueViewHolder
            "${holder.binding.titleText.text}:${holder.binding.titleText.currentTextColor == current}:${holder.binding.actionButton.visibility == View.VISIBLE}"
        }
        assertEquals(listOf("Morning Light:false:true", "Candle Light:true:false", "City Lights:false:true"), marked)

        // Deletes the first queue row, leaving ids 18 and 19 in their order.
        activity.row(R.id.queue_list, 0).findViewById<View>(R.id.btn_delete).performClick()
        waitFor { activity.list(R.id.queue_list).adapter!!.itemCount == 2 }
        assertEquals(listOf(18, 19), (activity.list(R.id.queue_list).adapter as QueueAdapter).songs.map { it.songId })
    }

    @Test
    fun offlineSongPlaysItsFileAndIsDeletedAfterConfirmation() {
        // The content is a few bytes, enough for the shadow player, which does not decode the
        // file.
        val file = File(App.application().filesDir, "Snowfall - Clara Stone.mp3").apply { writeText("mp3") }
        val dao = AppDatabase.getInstance(App.application()).getPlaylistDao()
        // Room rejects database work on the main thread, hence offMain. Playlist 2 is where the
        // offline list below finds the song.
        offMain { dao.addSongToPlaylist(2, Song(17, "Snowfall", "Clara Stone", "", "http://localhost:8089/song/17.mp3", file.path, 174)) }
        val activity = launch()
        activity.row(R.id.offline_list, 0).performClick()
        // The player gets the offline path rather than the song's online URL.
        assertEquals(DataSource.toDataSource(file.path), activity.playing())

        activity.row(R.id.offline_list, 0).findViewById<View>(R.id.btn_delete).performClick()
        // Delete first opens an AlertDialog; only its positive button removes the row and the
        // file.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.list(R.id.offline_list).adapter!!.itemCount == 0 }
        assertFalse(file.exists())
    }
}

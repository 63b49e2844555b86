/*
 * Robolectric tests that follow a download from its start to what it leaves behind. A download
 * starts either from a search result's download button or from MainActivityViewModel.download, and
 * it fetches from the HTTP server on port 8089. Each test waits on the SongDownloadListener item's
 * state, then checks the written file and its tags, the offline list, the success counter,
 * notifications, toasts and media-scanner paths. setUp resets the app's singletons, starts the
 * server and fakes mounted external storage with free space. clickAction binds a throwaway
 * DownloadingAdapter row to an item to press its action button.
 */
package app

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadStatus
import app.download.SongDownloadListener
import app.ui.adapter.DownloadingAdapter
import app.ui.main.MainActivity
import app.ui.main.MainActivityViewModel
import app.util.AppPrefs
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.model.Song
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app get() = App.application()
    /**
     * A getter rather than a stored value, so each use reads the NotificationManager of the
     * application that is current when it is called.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        freshInstall()
        Server.start()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Registers the storage root as 4096 blocks in all, free and available, so a download's
        // free-space check on external storage finds a StatFs entry with room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4096, 4096, 4096)
        // in the background, so that the notifications are shown, not removed
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(emptyList())
    }

    /**
     * Builds a song whose thumbnail and download URLs point at the server by id;
     * aFailedDownloadShowsTheError relies on id 99 ending in an error.
     */
    private fun song(id: Int, title: String) =
        Song(id, title, "Tester", "http://localhost:8089/thumb/$id.png", "http://localhost:8089/song/$id.mp3", "", 100)

    /** Clicks the action button of the item's row in the downloads list. */
    private fun clickAction(item: SongDownloadListener) {
        val adapter = DownloadingAdapter()
        adapter.submitList(listOf(item))
        // A FrameLayout serves only as the parent that onCreateViewHolder inflates against; view
        // type 0 is passed because the adapter gets a single item.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0) as DownloadingAdapter.DownloadingViewHolder
        adapter.onBindViewHolder(holder, 0)
        // Data binding defers applying the bound item to the views; running it now fills the row
        // from this item before the click.
        holder.binding.executePendingBindings()
        holder.binding.actionButton.performClick()
    }

    @Test
    fun aResultDownloadsWithTagsIntoThePlaylist() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity).get(MainActivityViewModel::class.java)
        activity.findViewById<EditText>(R.id.query_input).setText("morning")
        activity.findViewById<Button>(R.id.search_button).performClick()
        val results = activity.findViewById<RecyclerView>(R.id.results_list)
        // Rows exist only after results arrive and the list lays out, both of which happen on the
        // main looper that waitFor idles.
        waitFor { results.findViewHolderForAdapterPosition(0) != null }
        results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_download).performClick()

        // single() fails unless the click queued exactly one download.
        val item = viewModel.downloads.value!!.single()
        waitFor { item.state == DownloadStatus.COMPLETED }
        val file = File(Environment.getExternalStorageDirectory(), "FreeMusic/Morning Light - Anna Reed.mp3")
        // The artwork can be written after the state reads COMPLETED, so this polls; a read that
        // throws, as on a file still being written, counts as not yet.
        waitFor { runCatching { AudioFileIO.read(file).tag.firstArtwork != null }.getOrDefault(false) }
        val tag = AudioFileIO.read(file).tag
        // The album tag is set to "<title> - <artist>", the same text as the file name without its
        // extension.
        assertEquals(listOf("Morning Light", "Anna Reed", "Morning Light - Anna Reed"),
            listOf(FieldKey.TITLE, FieldKey.ARTIST, FieldKey.ALBUM).map { tag.getFirst(it) })
        assertTrue(item.downloadedBytes > 0 && item.downloadedBytes == item.progress)
        waitFor { viewModel.offlineSongs.value.orEmpty().isNotEmpty() }
        assertEquals(file.path, viewModel.offlineSongs.value!!.single().offlinePath)
        // A fresh install starts the counter at zero, so one completed download reads 1.
        assertEquals(1, AppPrefs.getInstance().get("PREF_DOWNLOAD_SUCCESS_COUNT", Int::class.java))
        // The notification id is the song's id: 1 here, 99 in aFailedDownloadShowsTheError.
        val notification = notifications.getNotification(1)
        assertEquals(R.drawable.ic_notification_success, notification.smallIcon.resId)
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.path))
    }

    @Test
    fun withoutStorageOnlyAToastShows() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        val viewModel = MainActivityViewModel(app)
        // With storage reported as removed, download only shows a toast; the assertions below
        // check that no item joins the list.
        viewModel.download(song(5, "Lantern Song"), null)
        assertEquals(app.getString(R.string.msg_sdcard_not_found), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<SongDownloadListener>(), viewModel.downloads.value)
    }

    @Test
    fun aCancelledDownloadIsRetriedFromItsRow() {
        // holds every request until the first download is cancelled, then sends it to the song
        val cancelled = CountDownLatch(1)
        // Port 0 lets the system pick a free port. Requests here block until the first download is
        // cancelled, so the download cannot finish before the cancel click lands.
        val held = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        held.createContext("/") { exchange ->
            cancelled.await()
            exchange.responseHeaders.set("Location", "http://localhost:8089/song/6.mp3")
            // Length -1 sends the redirect with no body.
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        held.start()
        val viewModel = MainActivityViewModel(app)
        // The '?' in the title and '/' in the artist test how the file name is formed. The last
        // assertion expects both characters to be gone.
        viewModel.download(song(6, "What?").copy(artist = "AC/DC", onlinePath = "http://localhost:${held.address.port}/6.mp3"), null)
        val item = viewModel.downloads.value!!.single()
        clickAction(item)
        // Released only after the cancel click; the held request then gets its redirect, and the
        // retry's request passes straight through.
        cancelled.countDown()
        // The item's state stays null while the download runs.
        waitFor { item.state != null }
        assertEquals(DownloadStatus.CANCELED, item.state)
        assertEquals(app.getString(R.string.msg_download_cancel), item.message)

        clickAction(item)
        // Read again from downloads rather than reusing item, since the retry is asserted on
        // whatever the list holds after the second click.
        val retry = viewModel.downloads.value!!.single()
        waitFor { retry.state != null }
        // Stopped only after the retry has finished, because the retry's first request also goes
        // through this server.
        held.stop(0)
        assertEquals(DownloadStatus.COMPLETED, retry.state)
        assertTrue(File(Environment.getExternalStorageDirectory(), "FreeMusic/What - ACDC.mp3").exists())
    }

    @Test
    fun aFailedDownloadShowsTheError() {
        val viewModel = MainActivityViewModel(app)
        viewModel.download(song(99, "Missing"), null)
        val item = viewModel.downloads.value!!.single()
        waitFor { item.state != null }
        assertEquals(DownloadStatus.ERROR, item.state)
        assertEquals(app.getString(R.string.msg_download_error), ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_notification_error, notifications.getNotification(99).smallIcon.resId)
    }
}

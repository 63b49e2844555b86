/*
 * Inflates each data-binding layout under Robolectric, sets its variables, runs the main looper so
 * the pending rebinds happen, then checks the views. The song rows cover item_song and
 * item_song_offline in one loop, because the offline binding inherits the online one's bind steps.
 * The queue, download, now-playing, rating and download-screen bindings each get their own test.
 * Every test shares one Song with empty online and offline paths and a 215-second duration, and a
 * click listener that does nothing.
 */
package app

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.download.SongDownloadListener
import app.ui.databinding.ActivityDownloadBinding
import app.ui.databinding.FragmentNowPlayingBinding
import app.ui.databinding.FragmentRatingBinding
import app.ui.databinding.ItemDownloadingBinding
import app.ui.databinding.ItemQueueBinding
import app.ui.databinding.ItemSongBinding
import app.ui.databinding.ItemSongOfflineBinding
import app.ui.main.MainActivityViewModel
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.model.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * The layouts inflate against a Theme.AppCompat wrapper of the application, not the bare
     * application context.
     */
    private val context = ContextThemeWrapper(App.application(), androidx.appcompat.R.style.Theme_AppCompat)
    private val inflater = LayoutInflater.from(context)
    private val song = Song(1, "Morning Light", "Anna Reed", "http://localhost:8089/thumb/1.png", "", "", 215)
    private val listener = View.OnClickListener {}

    /**
     * Setting a variable only marks it dirty and requests a rebind; the bind itself runs later on
     * the main looper, so each test idles the looper before asserting.
     */
    private fun rebind() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(view: TextView) = view.text.toString()

    @Test
    fun songRowsShowTheSongAndTakeTheListener() {
        Server.start()
        // item_song goes through DataBindingUtil and item_song_offline through its own inflate, so
        // both ways of getting a binding are exercised.
        val online = DataBindingUtil.inflate<ItemSongBinding>(inflater, R.layout.item_song, null, false)
        val offline = ItemSongOfflineBinding.inflate(inflater, null, false)
        for (binding in listOf(online, offline)) {
            binding.song = song
            binding.clickListener = listener
            rebind()
            assertEquals("Morning Light", text(binding.titleText))
            assertEquals("Anna Reed", text(binding.artistText))
            // executeBindings puts the song itself as the tag on both the button and the row root,
            // for a shared listener to read.
            assertSame(song, binding.actionButton.tag)
            assertSame(song, binding.root.tag)
            assertEquals(true, binding.actionButton.hasOnClickListeners() && binding.root.hasOnClickListeners())
            waitFor { binding.thumbnail.drawable != null }
        }
        // Both rows use one binding class but different button ids: btn_download for the online
        // row and btn_delete for the offline one.
        assertEquals(R.id.btn_download, online.actionButton.id)
        assertEquals(R.id.btn_delete, offline.actionButton.id)
    }

    @Test
    fun queueRowMarksTheCurrentSong() {
        val binding = ItemQueueBinding.inflate(inflater, null, false)
        binding.song = song
        // With current true the action button becomes INVISIBLE, keeping its space, and the title
        // turns colorPrimaryDark.
        binding.current = true
        rebind()
        assertEquals(View.INVISIBLE, binding.actionButton.visibility)
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimaryDark), binding.titleText.currentTextColor)
        // With current false the button is VISIBLE again and the artist text uses colorPrimary.
        binding.current = false
        rebind()
        assertEquals(View.VISIBLE, binding.actionButton.visibility)
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), binding.artistText.currentTextColor)
        assertEquals("Anna Reed", text(binding.artistText))
    }

    @Test
    fun downloadRowShowsProgressAndMessage() {
        // external storage is not mounted, so the listener only toasts and downloads nothing
        val item = SongDownloadListener(song, MainActivityViewModel(App.application()))
        // Progress 200 and downloadedBytes 50 show as a bar with max 200 and progress 50, so
        // progress feeds the bar's max and downloadedBytes its position.
        item.progress = 200
        item.downloadedBytes = 50
        item.message = "50 B/200 B(10 B/s)"
        val binding = ItemDownloadingBinding.inflate(inflater, null, false)
        binding.item = item
        binding.clickListener = listener
        rebind()
        assertEquals("Morning Light", text(binding.titleText))
        // The message is shown as given, with no formatting applied.
        assertEquals("50 B/200 B(10 B/s)", text(binding.infoText))
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertEquals(200, binding.progressBar.max)
        assertEquals(50, binding.progressBar.progress)
        assertSame(item, binding.actionButton.tag)
        assertEquals(true, binding.actionButton.hasOnClickListeners())
    }

    @Test
    fun nowPlayingShowsTitleArtistAndDuration() {
        val binding = FragmentNowPlayingBinding.inflate(inflater, null, false)
        binding.setSong(song)
        binding.setClickListener(listener)
        rebind()
        for (view in listOf(binding.titleTextFull, binding.titleTextSmall)) assertEquals("Morning Light", text(view))
        for (view in listOf(binding.artistTextFull, binding.artistTextSmall)) assertEquals("Anna Reed", text(view))
        // 215 seconds is 3 minutes and 35 seconds, so the duration reads 3:35.
        assertEquals("3:35", text(binding.durationText))
        assertEquals(true, listOf(binding.controlButton1, binding.controlButton4, binding.controlButton11).all { it.hasOnClickListeners() })
    }

    @Test
    fun ratingAndDownloadScreensBind() {
        val rating = FragmentRatingBinding.inflate(inflater, null, false)
        rating.setClickListener(listener)
        val download = DataBindingUtil.inflate<ActivityDownloadBinding>(inflater, R.layout.activity_download, null, false)
        // mSong is assigned directly as a field here, not through a setter.
        download.mSong = song
        rebind()
        assertEquals(true, rating.primaryButton.hasOnClickListeners() && rating.secondaryButton.hasOnClickListeners())
        assertEquals("Morning Light", text(download.titleText))
        assertEquals("Anna Reed", text(download.artistText))
        assertNotNull(download.container)
    }
}

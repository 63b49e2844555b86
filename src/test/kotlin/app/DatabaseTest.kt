/*
 * Tests the database from a fresh install, set up before each test. It checks that the first open
 * makes the queue and downloaded playlists and stores their ids in AppPrefs. It checks that the
 * content provider lists the downloaded songs in the order they were added. It also checks that
 * AppPrefs stores and defaults each value type. Database work runs through offMain, and the id
 * preferences are waited for rather than read at once.
 */
package app

import android.net.Uri
import app.util.AppPrefs
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.database.AppDatabase
import com.fensavo.app.freemusic.model.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val prefs get() = AppPrefs.getInstance()

    @Before
    fun setUp() = freshInstall()

    /**
     * Each test song has an empty online path and /music/<id>.mp3 as its offline path, so
     * addSongToPlaylist keeps that path; its duration is 100 plus the id.
     */
    private fun song(id: Int) = Song(id, "Title $id", "Artist $id", "", "", "/music/$id.mp3", 100 + id)

    @Test
    fun newDatabaseMakesQueueAndDownloadedPlaylists() {
        val dao = AppDatabase.getInstance(App.application()).getPlaylistDao()
        offMain { dao.clearPlaylist(0) } // the first use opens, and so creates, the database
        waitFor { prefs.get("PREF_DOWNLOADED_ID", Long::class.java) > 0 }
        assertEquals(1L, prefs.get("PREF_QUEUE_ID", Long::class.java))
        assertEquals(2L, prefs.get("PREF_DOWNLOADED_ID", Long::class.java))
        val names = offMain {
            AppDatabase.getInstance(App.application()).query("SELECT name, isDownload, isQueue FROM playlists ORDER BY id", null)
                .use { c -> List(c.count) { c.moveToNext(); "${c.getString(0)} ${c.getInt(1)} ${c.getInt(2)}" } }
        }
        // The queue is made first, with id 1 and isQueue 1, then the downloaded playlist with id 2
        // and isDownload 1. These match the ids MainActivityViewModel falls back on.
        assertEquals(listOf("Queue 0 1", "Downloaded 1 0"), names)
    }

    @Test
    fun providerAnswersTheDownloadedSongsInTheOrderAdded() {
        val dao = AppDatabase.getInstance(App.application()).getPlaylistDao()
        offMain { dao.clearPlaylist(0) }
        waitFor { prefs.get("PREF_DOWNLOADED_ID", Long::class.java) > 0 }
        val downloaded = prefs.get("PREF_DOWNLOADED_ID", Long::class.java)
        offMain {
            // Songs 3, 1 and 2 are added 5 ms apart so each gets a later createdAt; getSongs
            // orders by createdAt and then rowid. Song 9 goes only into the queue and must not
            // appear in the answer.
            listOf(3, 1, 2).forEach { dao.addSongToPlaylist(downloaded, song(it)); Thread.sleep(5) }
            dao.addSongToPlaylist(prefs.get("PREF_QUEUE_ID", Long::class.java), song(9))
        }
        val authority = App.application().getString(R.string.provider_authority)
        // Column 0 is read as the id and column 5 as the path; in Song's field order (id, title,
        // artist, thumb, onlinePath, offlinePath), index 5 is offlinePath.
        val rows = offMain {
            App.application().contentResolver
                .query(Uri.parse("content://$authority/songs"), null, null, null, null)!!
                .use { c -> List(c.count) { c.moveToNext(); c.getInt(0) to c.getString(5) } }
        }
        assertEquals(listOf(3 to "/music/3.mp3", 1 to "/music/1.mp3", 2 to "/music/2.mp3"), rows)
    }

    data class Settings(val volume: Int, val names: List<String>)

    @Test
    fun prefsKeepEachTypeAndGiveDefaults() {
        /**
         * The defaults for missing keys are an empty string, false, 0f, 0, 0L, and null for any
         * other type.
         */
        assertEquals("", prefs.get("s", String::class.java))
        assertEquals(false, prefs.get("b", Boolean::class.java))
        assertEquals(0f, prefs.get("f", Float::class.java))
        assertEquals(0, prefs.get("i", Int::class.java))
        assertEquals(0L, prefs.get("l", Long::class.java))
        assertNull(prefs.get("o", Settings::class.java))
        prefs.put("s", "text")
        prefs.put("b", true)
        prefs.put("f", 1.5f)
        prefs.put("i", 7)
        /**
         * 1 shl 40 does not fit in an Int, so this checks that a long is stored in full.
         */
        prefs.put("l", 1L shl 40)
        /**
         * A data class holding a list is stored and read back equal.
         */
        prefs.put("o", Settings(3, listOf("a", "b")))
        assertEquals("text", prefs.get("s", String::class.java))
        assertEquals(true, prefs.get("b", Boolean::class.java))
        assertEquals(1.5f, prefs.get("f", Float::class.java))
        assertEquals(7, prefs.get("i", Int::class.java))
        assertEquals(1L shl 40, prefs.get("l", Long::class.java))
        assertEquals(Settings(3, listOf("a", "b")), prefs.get("o", Settings::class.java))
    }
}

/*
 * Calls five search sources directly against the server on port 8089 and checks what each hands
 * its SongCallback. The checks cover matches in catalogue order, the first hit's duration and
 * thumbnail, a narrower query, an empty list for no match, paging, and onFailure for page 0.
 * search sets the query, starts the search and idles the main looper until either callback has
 * filled the answer.
 */
package app

import app.songs.remote.EighthSongSearch
import app.songs.remote.FifthSongSearch
import app.songs.remote.FirstSongSearch
import app.songs.remote.FourthSongSearch
import app.songs.remote.SecondSongSearch
import app.songs.remote.SongCallback
import app.songs.remote.SongSource
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.model.FirstSong
import com.fensavo.app.freemusic.model.ISong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val sources: List<SongSource<List<ISong>>> =
        listOf(FirstSongSearch(), SecondSongSearch(), FourthSongSearch(), FifthSongSearch(), EighthSongSearch())

    @Before
    fun setUp() {
        Server.start()
    }

    /** The songs that the source hands its callback, or the error. */
    private fun search(source: SongSource<List<ISong>>, query: String, page: Int = 1): Any {
        // The answer holds the result list or the exception; null means no callback has run yet.
        var answer: Any? = null
        source.query = query
        source.search(object : SongCallback<List<ISong>> {
            override fun onSuccess(result: List<ISong>) { answer = result }
            override fun onFailure(error: Exception) { answer = error }
        }, this, page)
        waitFor { answer != null }
        return answer!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun titles(answer: Any) = (answer as List<ISong>).map { "${it.songTitle} - ${it.songArtist}" }

    @Test
    fun eachSourceFindsTheMatchingSongs() {
        for (source in sources) {
            val answer = search(source, "light")
            assertEquals(source.javaClass.simpleName,
                listOf("Morning Light - Anna Reed", "Candle Light - Clara Stone", "City Lights - Marco Vale"), titles(answer))
            val first = (answer as List<*>)[0] as ISong
            assertEquals(215, first.songDuration)
            assertTrue(first.songThumbUrl.endsWith("/thumb/1.png"))
            // "city lights" matches only the one song, so the whole query, not each word, has to
            // match.
            assertEquals(source.javaClass.simpleName, listOf("City Lights - Marco Vale"), titles(search(source, "city lights")))
        }
    }

    @Test
    fun firstSourceMakesStreamAndDownloadUrlsFromTheIds() {
        @Suppress("UNCHECKED_CAST")
        val song = (search(sources[0], "morning") as List<FirstSong>).single()
        // The expected stream and download URLs are the application's configured bases with
        // "-2t:1" appended.
        assertEquals(App.getApplicationContext().streamUrl + "-2t:1", song.streamUrl)
        assertEquals(App.getApplicationContext().downloadUrl + "-2t:1", song.downloadUrl)
    }

    @Test
    fun noMatchGivesAnEmptyListAndPageTwoTheNextSongs() {
        for (source in sources) {
            // No match yields an empty list through onSuccess, not an error.
            assertEquals(emptyList<String>(), titles(search(source, "zzz")))
            val page1 = titles(search(source, "a"))
            val page2 = titles(search(source, "a", 2))
            // Query "a" fills page 1 with 20 songs, and page 2 holds the remaining four, so it
            // matches 24 songs in all.
            assertEquals(20, page1.size)
            assertEquals(listOf("Midnight Cafe - Marco Vale", "River Song - Ella Brook", "Open Road - Ella Brook", "Northern Sky - Ella Brook"), page2)
        }
    }

    @Test
    fun anErrorAnswerEndsInOnFailure() {
        for (source in sources) {
            // Page 0 makes the server answer with an error, which each source is expected to pass
            // to onFailure.
            assertTrue(source.javaClass.simpleName, search(source, "light", 0) is Exception)
        }
    }
}

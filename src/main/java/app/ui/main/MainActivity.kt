/*
 * Builds the main screen: a search over one of five song sources picked by a spinner, and lists of
 * the queue, the downloads and the offline songs. One MainActivityViewModel feeds these lists
 * through LiveData that is observed for this activity's lifecycle. A search writes the query into
 * the chosen source, and its callback either replaces the results or shows a toast. The
 * now-playing panel is inflated into its frame and rebinds when the current song changes. A banner
 * is loaded into banner_frame on create and destroyed on destroy.
 */
package app.ui.main

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.songs.remote.EighthSongSearch
import app.songs.remote.FifthSongSearch
import app.songs.remote.FirstSongSearch
import app.songs.remote.FourthSongSearch
import app.songs.remote.SecondSongSearch
import app.songs.remote.SongCallback
import app.songs.remote.SongSource
import app.ui.adapter.DownloadingAdapter
import app.ui.adapter.OfflineSongAdapter
import app.ui.adapter.QueueAdapter
import app.ui.databinding.FragmentNowPlayingBinding
import app.util.AdManager
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.adapter.BaseOnlineAdapter
import com.fensavo.app.freemusic.model.ISong

/** Search on a chosen source over its results, then the queue, downloads and offline songs. */
class MainActivity : AppCompatActivity() {
    /**
     * The spinner's position indexes this list directly, so the spinner must list the sources in
     * this order and have at most five entries.
     */
    private val sources: List<SongSource<List<ISong>>> =
        listOf(FirstSongSearch(), SecondSongSearch(), FourthSongSearch(), FifthSongSearch(), EighthSongSearch())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // ViewModelProvider keeps one view model per activity across configuration changes, so the
        // player and the download list outlive a rotation.
        val viewModel = ViewModelProvider(this).get(MainActivityViewModel::class.java)

        val resultsAdapter = BaseOnlineAdapter(viewModel)
        resultsAdapter.errorView = findViewById(R.id.error_view)
        findViewById<RecyclerView>(R.id.results_list).adapter = resultsAdapter
        findViewById<View>(R.id.search_button).setOnClickListener {
            val source = sources[findViewById<Spinner>(R.id.source_spinner).selectedItemPosition]
            source.query = findViewById<EditText>(R.id.query_input).text.toString()
            // The activity is the request tag, so all searches from this screen share one tag, and
            // only page 1 is requested.
            source.search(object : SongCallback<List<ISong>> {
                // The result is copied into a mutable list before it replaces the adapter's data;
                // a failure leaves the earlier results in place.
                override fun onSuccess(result: List<ISong>) = resultsAdapter.setNewData(result.toMutableList())

                override fun onFailure(error: Exception) =
                    Toast.makeText(this@MainActivity, R.string.msg_search_failed, Toast.LENGTH_SHORT).show()
            }, this, 1)
        }

        // A new queue adapter each time, as it reads the current song once, when it is made.
        val queueList = findViewById<RecyclerView>(R.id.queue_list)
        viewModel.queue.observe(this) { songs ->
            queueList.adapter = QueueAdapter(viewModel).also { it.submitList(songs) }
        }
        val downloadsAdapter = DownloadingAdapter()
        findViewById<RecyclerView>(R.id.downloads_list).adapter = downloadsAdapter
        // downloads gets a fresh copy of the list on each change, so submitList receives a new
        // list every time.
        viewModel.downloads.observe(this) { downloadsAdapter.submitList(it) }
        val offlineAdapter = OfflineSongAdapter(viewModel)
        findViewById<RecyclerView>(R.id.offline_list).adapter = offlineAdapter
        viewModel.offlineSongs.observe(this) { offlineAdapter.submitList(it) }

        // Passing true for attachToRoot adds the panel to now_playing_frame at once.
        val nowPlaying = FragmentNowPlayingBinding.inflate(layoutInflater, findViewById(R.id.now_playing_frame), true)
        viewModel.nowPlaying.observe(this) { nowPlaying.setSong(it) }

        AdManager.loadBanner(findViewById(R.id.banner_frame), getString(R.string.admob_banner_main))
    }

    override fun onDestroy() {
        AdManager.destroyBanner(findViewById<FrameLayout>(R.id.banner_frame))
        super.onDestroy()
    }
}

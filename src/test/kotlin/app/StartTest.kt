/*
 * One Robolectric test with native graphics launches MainActivity and searches on each source
 * through the spinner, query field and button. It checks the results adapter's data and the error
 * view, and that a long list lays out every row. It then draws the window into a PNG and prints
 * its visible text. shownText walks the view tree depth first, skipping any view that is not shown
 * together with its children.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.main.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.model.EighthSong
import com.fensavo.app.freemusic.model.FifthSong
import com.fensavo.app.freemusic.model.FirstSong
import com.fensavo.app.freemusic.model.FourthSong
import com.fensavo.app.freemusic.model.SecondSong
import com.fensavo.app.freemusic.view.ErrorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, as the README runs it: the app launched from its manifest, searched on each source,
 * and its screen written to target/screenshot.png, with the text that it shows printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launchesAndSearchesEachSource() {
        freshInstall()
        Server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.application is App)
        val resultsList = activity.findViewById<RecyclerView>(R.id.results_list)
        val results = resultsList.adapter as BaseQuickAdapter<*, *>
        val errorView = activity.findViewById<ErrorView>(R.id.error_view)
        fun search(source: Int, query: String) {
            activity.findViewById<Spinner>(R.id.source_spinner).setSelection(source)
            activity.findViewById<EditText>(R.id.query_input).setText(query)
            activity.findViewById<Button>(R.id.search_button).performClick()
        }

        // Each round first fills the results with "light", so waiting for an empty list proves
        // that the new query cleared them. Both an empty query and one without matches should show
        // msg_empty.
        for (query in listOf("", "zzz")) {
            search(0, "light")
            waitFor { results.data.isNotEmpty() }
            search(0, query)
            waitFor { results.data.isEmpty() }
            assertEquals(View.VISIBLE, errorView.visibility)
            assertEquals(activity.getString(R.string.msg_empty), errorView.text.toString())
        }
        val types = listOf(FirstSong::class, SecondSong::class, FourthSong::class, FifthSong::class, EighthSong::class)
        // Runs from the last source to the first, so each search switches source. The previous
        // source also gave three results, so only the first item's model type shows that the new
        // results have arrived.
        for ((source, type) in types.withIndex().reversed()) {
            search(source, "light")
            waitFor { results.data.firstOrNull()?.let { type.isInstance(it) } == true }
            assertEquals(3, results.data.size)
            assertEquals(View.GONE, errorView.visibility)
        }
        // A list longer than the screen lays out all its rows, not only those that fit.
        search(1, "a")
        // Waits for the layout pass after the data change as well, since childCount counts only
        // laid-out rows.
        waitFor { results.data.size == 20 && !resultsList.isLayoutRequested }
        assertEquals(20, resultsList.childCount)

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The quality argument 100 is ignored for PNG, which is lossless.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen (target/screenshot.png) shows:\n" + shownText(screen).joinToString("\n"))
    }

    private fun shownText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // EditText is tested before TextView because it is a subclass. An empty field prints its
        // hint in brackets.
        view is EditText -> listOf("[${view.text.ifEmpty { view.hint }}]")
        // Blank texts are dropped.
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }
}

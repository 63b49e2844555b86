package app

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.main.MainActivity
import com.fensavo.app.freemusic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launchesAndSearches() {
        Server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.query_input).setText("light")
        activity.findViewById<Button>(R.id.search_button).performClick()
        val results = activity.findViewById<RecyclerView>(R.id.results_list)
        waitFor { results.adapter!!.itemCount > 0 }
        assertEquals(3, results.adapter!!.itemCount)
    }
}

/*
 * Checks that StatusBarUtil.applyStatusBarPadding sets a view's top padding to the system status
 * bar height and its other sides to zero.
 */
package app

import android.content.res.Resources
import android.view.View
import app.util.StatusBarUtil
import com.fensavo.app.freemusic.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusBarUtilTest {
    @Test
    fun paddingBecomesTheStatusBarHeightOnTop() {
        val system = Resources.getSystem()
        val height = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"))
        // A zero height would make the top check pass trivially.
        assertTrue(height > 0)
        // Nonzero padding on every side shows that each side is reset.
        val view = View(App.application()).apply { setPadding(5, 6, 7, 8) }
        StatusBarUtil.applyStatusBarPadding(view)
        assertEquals(listOf(0, height, 0, 0), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }
}

/*
 * Drives AdManager's interstitial and banner flows under Robolectric. The main looper is run by
 * hand, so each step's delayed result can be checked before the next call.
 */
package app

import a.e.b.b.a.f_2
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import app.util.AdManager
import com.fensavo.app.freemusic.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun interstitialLoadsOnceAndShowsWhenLoaded() {
        // The same ad object is read after each call, so its state can be compared across the
        // whole sequence.
        val ad = AdManager.interstitialAd.a
        AdManager.showInterstitial() // not loaded: loads
        assertTrue(ad.c())
        AdManager.loadInterstitial() // loading: no second request
        looper.idle()
        assertTrue(ad.b() && !ad.c())
        AdManager.loadInterstitial() // loaded: no request
        assertTrue(!ad.c())
        AdManager.showInterstitial()
        // Showing a loaded interstitial does not happen at once; it is scheduled on the main
        // looper 600 ms after the current time.
        assertEquals(600L, looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis())
        looper.runOneTask() // shown: no longer loaded, and once closed a new one loads
        assertTrue(!ad.b() && ad.c())
    }

    @Test
    fun bannerFillsAnEmptyFrameShowsWhenLoadedAndIsDestroyed() {
        val frame = FrameLayout(App.application())
        AdManager.loadBanner(frame, "unit")
        // Loading twice into one frame still leaves a single child, and the frame stays hidden
        // until the looper runs.
        AdManager.loadBanner(frame, "unit")
        assertEquals(1, frame.childCount)
        assertEquals(View.GONE, frame.visibility)
        looper.idle()
        assertEquals(View.VISIBLE, frame.visibility)
        val banner = frame.getChildAt(0) as f_2
        banner.adListener.a(3)
        assertEquals(View.GONE, frame.visibility)
        // Destroying takes the banner out of the frame and also destroys the banner itself.
        AdManager.destroyBanner(frame)
        assertEquals(0, frame.childCount)
        assertTrue(banner.isDestroyed)
    }
}

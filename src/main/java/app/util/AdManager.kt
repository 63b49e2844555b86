/*
 * Creates one interstitial object when the singleton is first accessed, and adds banner views to
 * FrameLayouts that callers pass in. The init block sets the interstitial's unit id from a string
 * resource. It also installs a listener whose a() callback calls loadInterstitial, so each such
 * callback starts a new request. createAdRequest builds every request with a
 * "max_ad_content_rating" extra of "T" for AdMobAdapter. Each banner's container starts hidden and
 * BannerVisibilityListener switches its visibility, while destroyBanner releases banners held by a
 * given layout.
 */
package app.util

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R
import com.google.ads.mediation.admob.AdMobAdapter

import a.e.b.b.a.b
import a.e.b.b.a.d_2
import a.e.b.b.a.e_2
import a.e.b.b.a.f_2
import a.e.b.b.a.i_2

object AdManager {

    val interstitialAd: i_2

    init {
        interstitialAd = i_2(App.application().applicationContext)
        interstitialAd.a(App.application().baseContext.getString(R.string.admob_interstitial_in_app))
        interstitialAd.a(object : b() {
            override fun a() {
                loadInterstitial()
            }
        })
    }

    /**
     * Handler() without a Looper binds to the looper of the thread that first initializes
     * AdManager, so ShowRunnable later runs on that thread.
     */
    private val handler = Handler()

    private fun createAdRequest(): d_2 {
        val adRequestBuilder = d_2.a_2()
        val extras = Bundle()
        extras.putString("max_ad_content_rating", "T")
        adRequestBuilder.a(AdMobAdapter::class.java, extras)
        // build the request from the builder
        return d_2(adRequestBuilder, null)
    }

    fun loadInterstitial() {
        // Requests only when both checks on interstitialAd.a are false, so repeated calls don't
        // start overlapping requests.
        if (!interstitialAd.a.c() && !interstitialAd.a.b()) {
            interstitialAd.a(createAdRequest())
        }
    }

    fun showInterstitial() {
        if (interstitialAd.a.b()) {
            // Shows after a 600 ms delay rather than at once; if neither check passes, a load is
            // started so a later call can show.
            handler.postDelayed(ShowRunnable, 600)
        } else if (!interstitialAd.a.c()) {
            loadInterstitial()
        }
    }

    object ShowRunnable: Runnable {
        override fun run() {
            interstitialAd.b()
        }
    }

    fun loadBanner(layout: FrameLayout, adUnit: String) {
        // A layout that already has a child is treated as holding a banner, so repeated calls add
        // at most one view.
        if (layout.childCount > 0) {
            return
        }

        val adView = f_2(layout.context)
        adView.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adView.adSize = e_2.k
        adView.adUnitId = adUnit
        layout.addView(adView)
        adView.a(createAdRequest())
        // hidden until the banner has loaded
        layout.visibility = View.GONE
        adView.adListener = BannerVisibilityListener(layout)
    }

    fun destroyBanner(layout: FrameLayout) {
        for (i in 0 until layout.childCount) {
            val view = layout.getChildAt(i)
            if (view is f_2) {
                view.a()
            }
        }
        layout.removeAllViews()
    }

    class BannerVisibilityListener(private val layout: FrameLayout) : b() {
        override fun a(errorCode: Int) {
            layout.visibility = View.GONE
        }

        override fun d() {
            layout.visibility = View.VISIBLE
        }
    }
}

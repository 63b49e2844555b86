/*
 * Pads a view's top by the system status bar height on KitKat and later, setting left, right and
 * bottom padding to zero.
 */
package app.util

import android.content.res.Resources
import android.os.Build
import android.view.View

object StatusBarUtil {

    fun applyStatusBarPadding(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val r = Resources.getSystem()
            val id = r.getIdentifier("status_bar_height", "dimen", "android")
            val top = r.getDimensionPixelSize(id)
            view.setPadding(0, top, 0, 0)
        }
    }
}

/*
 * Provides one shared scan-completion listener that ignores every result, for scans whose outcome
 * is not needed.
 */
package app.util

import android.media.MediaScannerConnection
import android.net.Uri

object MediaScanCallback: MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(
            path: String?,
            uri: Uri?
    ) {
        //do nothing
    }

}

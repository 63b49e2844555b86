package app.util

import java.util.Locale

object TimeFormatter {

    /** Seconds as minutes and seconds, e.g. 215 gives "3:35". */
    @JvmStatic
    fun formatDuration(seconds: Int) = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
}

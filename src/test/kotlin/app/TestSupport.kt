package app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in song server on the port that the app's settings name, once. */
object Server {
    private val server by lazy { runCatching { SongServer.start(8089) } }

    fun start() = server
}

/** Idles the main looper, where Volley, OkDownload and Room deliver, until the condition holds. */
fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

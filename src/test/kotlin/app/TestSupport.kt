package app

import android.os.Looper
import app.util.AppPrefs
import com.fensavo.app.freemusic.database.AppDatabase
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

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

/**
 * Robolectric gives each test a new App but keeps the statics of the app's own singletons: forget
 * the database and the preferences, as a fresh install would have them.
 */
fun freshInstall() {
    AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    AppPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

private val worker = Executors.newSingleThreadExecutor()

/** Runs off the main thread, where Room allows database work, and waits for the result. */
fun <T> offMain(block: () -> T): T = worker.submit(block).get()

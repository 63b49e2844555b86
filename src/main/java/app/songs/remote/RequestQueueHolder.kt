package app.songs.remote

import android.content.Context
import app.util.CustomHttpStack
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache

class RequestQueueHolder(context: Context) {

    val requestQueue: RequestQueue by lazy {
        val appContext = context.applicationContext
        val network = BasicNetwork(CustomHttpStack(emptyMap()))
        val queue = RequestQueue(DiskBasedCache(appContext.cacheDir.resolve("volley")), network)
        queue.start()

        queue
    }

    companion object {
        @Volatile
        private var instance: RequestQueueHolder? = null

        fun getInstance(context: Context) =
                instance ?: synchronized(this) {
                    instance ?: RequestQueueHolder(context).also { instance = it }
                }
    }
}

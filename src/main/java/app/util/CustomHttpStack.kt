package app.util

import com.android.volley.toolbox.HurlStack
import java.net.HttpURLConnection
import java.net.URL

/** Volley's HttpURLConnection stack that adds the given headers to every request. */
class CustomHttpStack(private val headers: Map<String, String>) : HurlStack() {

    override fun createConnection(url: URL): HttpURLConnection {
        val connection = super.createConnection(url)
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        return connection
    }
}

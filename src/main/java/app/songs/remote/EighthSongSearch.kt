package app.songs.remote

import a.e.b.b.g.a.ha1
import app.util.request.RequestDefaults
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.crashlytics.android.Crashlytics
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.model.EighthSong
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

class EighthSongSearch : SongSource<List<EighthSong>> {

    override var query: String = ""

    override fun search(listener: SongCallback<List<EighthSong>>, requestTag: Any, page: Int) {
        val queue = RequestQueueHolder.getInstance(App.getApplicationContext().applicationContext).requestQueue
        queue.cancelAll(requestTag)

        val url = App.getApplicationContext().eighthServerUrl
                .replace("{query}", URLEncoder.encode(query, "UTF-8"))
                .replace("{page}", page.toString())

        val request = object : StringRequest(
                Request.Method.GET,
                url,
                Response.Listener { response ->
                    parseResponse(response, listener)
                },
                Response.ErrorListener { error ->
                    onError(error, listener)
                }) {
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["User-Agent"] = ha1.a(RequestDefaults.userAgentBytes(), Charsets.UTF_8)
                return headers
            }
        }
        request.setRetryPolicy(RequestDefaults.retryPolicy())
        request.setTag(requestTag)

        RequestQueueHolder.getInstance(App.getApplicationContext().applicationContext).requestQueue.add(request)
    }

    fun onError(error: VolleyError, listener: SongCallback<List<EighthSong>>) {
        Crashlytics.logException(error)

        listener.onFailure(error)
    }

    fun parseResponse(response: String, listener: SongCallback<List<EighthSong>>) {
        val gson = Gson()
        val result = arrayListOf<EighthSong>()
        try {
            val dataArray  = JSONObject(response)
                    .getJSONObject("data")
                    .getJSONObject("music")
                    .getJSONArray("data")

            for (i in 0 until dataArray.length()) {
                val song = dataArray.getJSONObject(i)
                result.add(gson.fromJson(song.toString(), EighthSong::class.java))
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            listener.onFailure(e)
            return
        }
        listener.onSuccess(result)
    }
}

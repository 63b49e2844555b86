package app.songs.remote

import a.e.b.b.g.a.ha1
import app.util.request.RequestDefaults
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.crashlytics.android.Crashlytics
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.model.FifthSong
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

class FifthSongSearch : SongSource<List<FifthSong>> {

    override var query: String = ""

    override fun search(listener: SongCallback<List<FifthSong>>, requestTag: Any, page: Int) {
        val queue = RequestQueueHolder.getInstance(App.getApplicationContext().applicationContext).requestQueue
        queue.cancelAll(requestTag)

        val url = App.getApplicationContext().fifthServerUrl
                .replace("{query}", URLEncoder.encode(query, "UTF-8"))
                .replace("{limit}", PAGE_LIMIT.toString())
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
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Authorization"] = App.getApplicationContext().fifthServerHeader
                headers["Accept"] = "text/javascript, application/javascript, application/ecmascript, application/x-ecmascript, */*; q=0.01"
                headers["Accept-Language"] = "en-US;q=0.9,en;q=0.8,fr-FR;q=0.7,fr;q=0.6,zh-CN;q=0.5,zh;q=0.4,it;q=0.3"
                headers["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"
                headers["User-Agent"] = ha1.a(RequestDefaults.userAgentBytes(), Charsets.UTF_8)
                return headers
            }
        }

        request.setRetryPolicy(RequestDefaults.retryPolicy())
        request.setTag(requestTag)

        RequestQueueHolder.getInstance(App.getApplicationContext().applicationContext).requestQueue.add(request)
    }

    fun onError(error: VolleyError, listener: SongCallback<List<FifthSong>>) {
        Crashlytics.logException(error)

        listener.onFailure(error)
    }

    fun parseResponse(response: String, listener: SongCallback<List<FifthSong>>) {
        val gson = Gson()
        val result = arrayListOf<FifthSong>()
        try {
            val dataArray  = JSONObject(response).getJSONArray("results")
            for (i in 0 until dataArray.length()) {
                val song = dataArray.getJSONObject(i)
                result.add(gson.fromJson(song.toString(), FifthSong::class.java))
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            listener.onFailure(e)
            return
        }
        listener.onSuccess(result)
    }

    companion object {

        private val PAGE_LIMIT: Int = 20
    }
}

package app.songs.remote

import a.e.b.b.g.a.ha1
import app.encoding.IdEncoder
import app.util.request.RequestDefaults
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.crashlytics.android.Crashlytics
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.model.FirstSong
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.Random

class FirstSongSearch : SongSource<List<FirstSong>> {

    override var query: String = ""

    override fun search(listener: SongCallback<List<FirstSong>>, requestTag: Any, page: Int) {
        val queue = RequestQueueHolder.getInstance(App.getApplicationContext().applicationContext).requestQueue
        queue.cancelAll(requestTag)

        val random = Random()
        val callback = "jQuery${(100000000 +  random.nextInt(900000000))}${(100000000 +  random.nextInt(900000000))}_${(100000000 +  random.nextInt(900000000))}${(100 +  random.nextInt(900))}"
        val url = App.getApplicationContext().baseUrl + callback

        val request = object : StringRequest(
                Request.Method.POST,
                url,
                Response.Listener { response ->
                    parseJsonp(response, callback, listener)
                },
                Response.ErrorListener { error ->
                    onError(error, listener)
                }) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Origin"] = App.getApplicationContext().originHeader
                headers["Referer"] = App.getApplicationContext().referrerHeader
                headers["Accept"] = "text/javascript, application/javascript, application/ecmascript, application/x-ecmascript, */*; q=0.01"
                headers["Accept-Language"] = "en-US;q=0.9,en;q=0.8,fr-FR;q=0.7,fr;q=0.6,zh-CN;q=0.5,zh;q=0.4,it;q=0.3"
                headers["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"
                headers["User-Agent"] = ha1.a(RequestDefaults.userAgentBytes(), Charsets.UTF_8)
                headers["Cookie"] = App.getApplicationContext().cookieHeader
                return headers
            }

            override fun getParams(): MutableMap<String, String> {
                val parameters = HashMap<String, String>()
                parameters["q"] = query
                parameters["sort"] = "0"
                parameters["page"] = page.toString()
                return parameters
            }
        }

        request.setRetryPolicy(RequestDefaults.retryPolicy())
        request.setTag(requestTag)

        RequestQueueHolder.getInstance(App.getApplicationContext().applicationContext).requestQueue.add(request)
    }

    fun onError(error: VolleyError, listener: SongCallback<List<FirstSong>>) {
        Crashlytics.logException(error)

        listener.onFailure(error)
    }

    fun parseJsonp(response: String, callback: String, listener: SongCallback<List<FirstSong>>) {
        // Strip the JSONP wrapper "callback(...);" to get the raw JSON
        val newCallback = callback + "("
        val jsonString = response.substringAfter(newCallback).substringBeforeLast(")")

        val gson = Gson()
        val result = arrayListOf<FirstSong>()
        try {
            val dataArray  = JSONObject(jsonString).getJSONArray("response")
            for (i in 1 until dataArray.length()) {
                val song = dataArray.getJSONObject(i)
                val newSong = gson.fromJson(song.toString(), FirstSong::class.java)
                val key = newSong.ownerId?.let { IdEncoder.encode(it) }.plus(":").plus(newSong.songId?.let { IdEncoder.encode(it) })
                newSong.streamUrl = App.getApplicationContext().streamUrl + key
                newSong.downloadUrl = App.getApplicationContext().downloadUrl + key
                result.add(newSong)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            listener.onFailure(e)
            return
        }
        listener.onSuccess(result)
    }
}

package com.fensavo.app.freemusic

import android.app.Application

/**
 * The song servers' addresses and headers are string resources; the servers' host is the one
 * resource song_server, which the others take as their %1$s.
 */
class App : Application() {

    init {
        // Set here, not in onCreate: content providers are created before onCreate runs.
        instance = this
    }

    val baseUrl: String get() = server(R.string.base_url)
    val originHeader: String get() = server(R.string.origin_header)
    val referrerHeader: String get() = server(R.string.referrer_header)
    val cookieHeader: String get() = getString(R.string.cookie_header)
    val streamUrl: String get() = server(R.string.stream_url)
    val downloadUrl: String get() = server(R.string.download_url)
    val secondServerUrl: String get() = server(R.string.second_server_url)
    val secondServerReferrerHeader: String get() = server(R.string.second_server_referrer_header)
    val fourthServerUrl: String get() = server(R.string.fourth_server_url)
    val fifthServerUrl: String get() = server(R.string.fifth_server_url)
    val fifthServerHeader: String get() = getString(R.string.fifth_server_header)
    val eighthServerUrl: String get() = server(R.string.eighth_server_url)

    private fun server(id: Int) = getString(id, getString(R.string.song_server))

    companion object {
        lateinit var instance: App
            private set

        fun application() = instance

        fun getApplicationContext() = instance
    }
}

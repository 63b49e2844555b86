package app.download

import a.f.a.d_2
import a.f.a.g.f.b.a_2
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.viewmodel.MainActivityViewModel
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.model.ISong
import k.g0.c
import k.v
import java.util.concurrent.TimeUnit

object DownloadStarter {

    private val notificationManager: NotificationManager

    init {
        notificationManager = App.application().getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Notification channels exist only from API 26. The id "DownloadManager" must match the
        // one SongDownloadListener passes when it builds each notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = App.application().getString(R.string.channel_name)
            val description = App.application().getString(R.string.channel_desc)
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel("DownloadManager", name, importance)
            // A null sound keeps the frequent progress updates silent.
            notificationChannel.setSound(null, null)
            notificationChannel.description = description
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val config = a_2()
        val okHttpClientBuilder = v.b()

        // connect, read and write timeouts
        okHttpClientBuilder.y = c.a("timeout", 2L, TimeUnit.MINUTES)
        okHttpClientBuilder.z = c.a("timeout", 3L, TimeUnit.MINUTES)
        okHttpClientBuilder.A = c.a("timeout", 5L, TimeUnit.MINUTES)
        config.a = okHttpClientBuilder
        val downloadBuilder = d_2.a_2(App.application().applicationContext)
        downloadBuilder.d = config
        d_2.a(downloadBuilder.a())
    }

    /**
     * Constructing the listener queues the download. The instance is not kept here, so the
     * listener must register itself.
     */
    fun startDownload(song: ISong, mainActivityViewModel: MainActivityViewModel) {
        SongDownloadListener(song, mainActivityViewModel)
    }
}

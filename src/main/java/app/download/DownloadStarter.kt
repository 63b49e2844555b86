/*
 * Sets up downloading once per process. The object's initializer registers the notification
 * channel that each song's download notification uses, and installs an OkDownload singleton built
 * on OkHttp with long timeouts. Because startDownload touches the object, this setup runs before
 * the first task is built and enqueued.
 */
package app.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.ui.main.MainActivityViewModel
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.model.ISong
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object DownloadStarter {

    private val notificationManager: NotificationManager

    init {
        notificationManager = App.application().getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Channels exist only from API 26. Low importance and a null sound keep the
        // once-per-second progress updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = App.application().getString(R.string.channel_name)
            val description = App.application().getString(R.string.channel_desc)
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel("DownloadManager", name, importance)
            notificationChannel.setSound(null, null)
            notificationChannel.description = description
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val config = DownloadOkHttp3Connection.Factory()
        val okHttpClientBuilder = OkHttpClient.Builder()

        // connect, read and write timeouts
        okHttpClientBuilder.connectTimeout(2L, TimeUnit.MINUTES)
        okHttpClientBuilder.readTimeout(3L, TimeUnit.MINUTES)
        okHttpClientBuilder.writeTimeout(5L, TimeUnit.MINUTES)
        config.setBuilder(okHttpClientBuilder)
        val downloadBuilder = OkDownload.Builder(App.application().applicationContext)
        downloadBuilder.connectionFactory(config)
        // This must run before any other code obtains the OkDownload instance, or this connection
        // factory is not used.
        OkDownload.setSingletonInstance(downloadBuilder.build())
    }

    /**
     * The listener's constructor builds and enqueues the task itself, and registers with the view
     * model, so nothing is returned here.
     */
    fun startDownload(song: ISong, mainActivityViewModel: MainActivityViewModel) {
        SongDownloadListener(song, mainActivityViewModel)
    }
}

/*
 * Drives one song's download and mirrors its progress into a notification and the main view model.
 * Constructing it does the work: it prepares a FreeMusic folder on external storage, builds a file
 * name from the title and artist, enqueues an OkDownload task with itself as the listener, and
 * registers itself with the view model. OkDownload then calls infoReady, progress and taskEnd,
 * which update the public fields, the notification keyed by songId, and the view model. On
 * completion it saves the file as an offline song in a playlist, then either scans it or edits its
 * tags in the background.
 */
package app.download

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.widget.Toast
import app.util.AppPrefs
import app.util.MediaScanCallback
import app.util.SongTagEditor
import app.util.UserAgents
import app.ui.main.MainActivityViewModel
import com.crashlytics.android.Crashlytics
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.R
import com.fensavo.app.freemusic.database.AppDatabase
import com.fensavo.app.freemusic.model.ISong
import com.fensavo.app.freemusic.model.getOfflineSong
import androidx.core.app.NotificationCompat
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import android.media.MediaScannerConnection

class SongDownloadListener(val song: ISong, val mainActivityViewModel: MainActivityViewModel) : DownloadListener4WithSpeed() {
    /**
     * Used as the notification id, so a song has at most one notification and a second download of
     * the same song replaces it.
     */
    val songId: Int = song.songId
    @JvmField val songTitle:String
    private val songArtist:String
    /**
     * Bytes received so far, set on each progress callback and passed as the notification's
     * current progress.
     */
    @JvmField var downloadedBytes: Int = 0
    /**
     * Holds the total length set in infoReady and is passed as the notification's maximum, not a
     * percentage.
     */
    @JvmField var progress: Int = 0
    /**
     * Human-readable total size, null until infoReady runs; progress appends it after the slash.
     */
    private var totalSizeText: String? = null
    /**
     * The size and speed line while downloading, then the result text chosen in taskEnd.
     */
    @JvmField var message: String = ""
    /**
     * Null while running; taskEnd sets it to the final cause.
     */
    @JvmField var state: EndCause? = null
    private val notificationBuilder: NotificationCompat.Builder
    private val notificationManager: NotificationManager
    /**
     * Assigned only when storage is mounted and the folder exists; otherwise it stays
     * uninitialized and the listener is never added to the view model.
     */
    lateinit var task: DownloadTask

    init {
        songTitle = song.songTitle
        songArtist = song.songArtist
        notificationBuilder = NotificationCompat.Builder(App.application(), "DownloadManager")
        notificationManager = App.application().getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val path = Environment.getExternalStorageDirectory().absolutePath + "/FreeMusic/"
            val folder = File(path)
            var isFolderCreated = true
            // mkdirs is tried only when the folder is missing; an existing folder counts as
            // created.
            if (!folder.exists()) {
                isFolderCreated = folder.mkdirs()
            }
            if (isFolderCreated) {
                // Characters in this class are stripped from both parts, e.g. title "Hey: You?"
                // and artist "A/B" give "Hey You - AB.mp3".
                val regex = "[!@#$%^&*()|?<\":>+/']"
                var fileName: String = songTitle.replace(regex.toRegex(), "")
                        .plus(" - ")
                        .plus(songArtist.replace(regex.toRegex(), ""))
                val link = song.songDownloadUrl

                val request = DownloadTask.Builder(link, folder)
                request.setFilename(fileName.plus(".mp3"))
                // Progress callbacks come at most once per second, which bounds how often the
                // notification and the view model are refreshed.
                request.setMinIntervalMillisCallbackProcess(1000)
                // A file that is already complete lets the task end as completed without fetching
                // it again, so the completion branch of taskEnd still runs.
                request.setPassIfAlreadyCompleted(true)
                request.addHeader("Connection", "close")
                request.addHeader("User-Agent", UserAgents.all().random())
                task = request.build()
                // attach this listener and hand the task to the download dispatcher
                task.enqueue(this)
                // The view model keeps this listener and reads its public fields each time it is
                // notified.
                mainActivityViewModel.addDownload(this)
            } else {
                Toast.makeText(App.application(), R.string.msg_create_download_folder_failed, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(App.application(), R.string.msg_sdcard_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    override fun taskStart(task: DownloadTask) {
        Toast.makeText(App.application(), R.string.msg_download_in_progress, Toast.LENGTH_SHORT).show()
        val inProgressText = App.application().getString(R.string.msg_download_in_progress)
        // A maximum of 100 with progress 0 shows an empty bar until progress supplies real byte
        // counts.
        showNotification(inProgressText, android.R.drawable.stat_sys_download, 100, 0)
    }

    /**
     * The per-connection and per-block callbacks are not needed; overall progress and the end are
     * handled in progress and taskEnd.
     */
    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) =
            Unit

    override fun fetchStart(task: DownloadTask, blockIndex: Int, requestContentLength: Long) =
            Unit

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) =
            Unit

    override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: Map<String, List<String>>) =
            Unit

    override fun connectTrialStart(task: DownloadTask, requestHeaderFields: Map<String, List<String>>) =
            Unit

    override fun fetchEnd(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long) =
            Unit

    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) =
            Unit

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo, blockSpeed: SpeedCalculator) =
            Unit

    /**
     * The first process with foreground importance is compared with this package. If they match,
     * the song's notification is cancelled instead of shown. A missing activity manager or process
     * list counts as background.
     */
    fun showNotification(message: String?, icon: Int, maxProgress: Int, progress: Int) {
        val activityManager = App.application().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        var isInForeground = false
        if (activityManager != null) {
            val runningProcesses = activityManager.runningAppProcesses
            if (runningProcesses != null && runningProcesses.isNotEmpty()) {
                val foregroundProcess =
                        runningProcesses.firstOrNull { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
                if (foregroundProcess != null)
                    isInForeground = foregroundProcess.processName == App.application().packageName
            }
        }
        if (isInForeground) {
            notificationManager.cancel(songId)
        } else {
            notificationBuilder.setContentTitle(songTitle)
            notificationBuilder.setContentText(message)
            // small icon and determinate progress bar
            notificationBuilder.setSmallIcon(icon)
            notificationBuilder.setProgress(maxProgress, progress, false)

            // Reusing the same builder and songId updates the existing notification in place
            // rather than posting a new one.
            notificationManager.notify(songId, notificationBuilder.build())
        }
    }


    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        // Sets the maximum for later progress notifications; e.g. a total of 5,242,880 bytes gives
        // a bar maximum of 5,242,880 and a size text of "5.2 MB".
        progress = info.totalLength.toInt()
        totalSizeText = Util.humanReadableBytes(info.totalLength, true)
    }

    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        // For 1,000,000 bytes received at 250,000 bytes per second, the message reads "1.0 MB/5.2
        // MB(250.0 kB/s)".
        val downloadProgressText = Util.humanReadableBytes(currentOffset, true) + "/" + totalSizeText
        var speed = Util.humanReadableBytes(taskSpeed.bytesPerSecondAndFlush, true)
        speed += "/s"
        message = "$downloadProgressText($speed)"
        downloadedBytes = currentOffset.toInt()
        showNotification(message, android.R.drawable.stat_sys_download, progress, downloadedBytes)
        mainActivityViewModel.notifyDownloadsChanged()
    }


    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        when(cause){
            // These failure causes all show the error notification and toast; causes matched by no
            // branch only record the state.
            EndCause.ERROR, EndCause.FILE_BUSY, EndCause.PRE_ALLOCATE_FAILED, EndCause.SAME_TASK_BUSY -> {
                message = App.application().getString(R.string.msg_download_error)
                showError(realCause)
            }
            // Cancellation goes through the same path as an error, so the user sees the error icon
            // with the cancel message.
            EndCause.CANCELED -> {
                message = App.application().getString(R.string.msg_download_cancel)
                showError(realCause)
            }
            EndCause.COMPLETED -> {
                message = App.application().getString(R.string.msg_download_success)
                // A maximum and progress of 0 remove the progress bar, leaving only the success
                // text.
                showNotification(App.application().getString(R.string.msg_download_success),
                    R.drawable.ic_notification_success, 0, 0)
                val file = this.task.file
                // Without a file, the success notification remains but no toast, database entry or
                // counter update happens.
                if (file != null) {
                    Toast.makeText(App.application(), R.string.msg_download_success, Toast.LENGTH_SHORT).show()
                    // Database and file work runs on the IO dispatcher; the success counter below
                    // is updated right away on the calling thread, without waiting for it.
                    GlobalScope.launch(Dispatchers.IO) {
                        val context = App.application().applicationContext

                        val dao = AppDatabase.getInstance(context).getPlaylistDao()
                        val offlineSong  = song.getOfflineSong(file.path)
                        try {
                            val id = AppPrefs.getInstance().get("PREF_DOWNLOADED_ID", Long::class.java)
                            // A stored id of zero or less falls back to playlist 2. A failure here
                            // is logged and the scan or tag step still runs.
                            dao.addSongToPlaylist( if (id <= 0) 2 else id,offlineSong)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Crashlytics.logException(e)
                        }
                        // Without a thumbnail only a media scan is requested; with one,
                        // SongTagEditor handles the file instead.
                        if(offlineSong.songThumbUrl.isBlank()){
                            MediaScannerConnection.scanFile(App.application().applicationContext, arrayOf(file.path),
                                    arrayOf("audio/mp3"), MediaScanCallback)
                        }
                        else{
                            SongTagEditor.editSong(offlineSong)
                        }
                    }
                    AppPrefs.getInstance().put("PREF_DOWNLOAD_SUCCESS_COUNT",
                        AppPrefs.getInstance().get("PREF_DOWNLOAD_SUCCESS_COUNT", Int::class.java) + 1)
                }
            }
            else -> Unit
        }
        // Recorded for every cause, including unmatched ones, before the view model is told to
        // refresh.
        state = cause
        mainActivityViewModel.notifyDownloadsChanged()
    }

    /**
     * Shows the message field, so callers must assign it first. A null cause still shows the
     * notification and toast but logs nothing.
     */
    private fun showError(e: Throwable?) {
        showNotification(
            message, R.drawable.ic_notification_error, 0, 0)
        Toast.makeText(App.application(), message, Toast.LENGTH_SHORT).show()
        if (e != null) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }
}

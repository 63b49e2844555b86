package app.download

import com.liulishuo.okdownload.core.cause.EndCause

/** How a download ended, under the name that the downloads list uses. */
typealias DownloadStatus = EndCause

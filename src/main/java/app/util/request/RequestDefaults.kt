package app.util.request

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RetryPolicy

object RequestDefaults {

    fun retryPolicy(): RetryPolicy = DefaultRetryPolicy(20_000, 1, 1f)

    /**
     * The bytes of the User-Agent that the searches send. They are not in the project, so the
     * array is empty.
     */
    fun userAgentBytes() = ByteArray(0)
}

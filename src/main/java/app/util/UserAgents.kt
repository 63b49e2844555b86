/*
 * Gives three fixed browser User-Agent strings, one for an Android phone and two for desktop
 * systems.
 */
package app.util

/** Browser User-Agents; each download sends one of them. */
object UserAgents {

    /**
     * Builds a new list on each call.
     */
    fun all() = listOf(
        "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36",
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36",
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Safari/605.1.15"
    )
}

package app.songs.remote

/** One online source of songs. A new search with the same requestTag cancels the one before. */
interface SongSource<out T> {
    var query: String

    fun search(listener: SongCallback<T>, requestTag: Any, page: Int)
}

interface SongCallback<in T> {
    fun onSuccess(result: T)

    fun onFailure(error: Exception)
}

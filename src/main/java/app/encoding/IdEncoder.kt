package app.encoding

/**
 * The first source names a song in its stream and download URLs by its owner and song ids, each
 * written in base 36.
 */
object IdEncoder {

    fun encode(id: Int): String = Integer.toString(id, 36)
}

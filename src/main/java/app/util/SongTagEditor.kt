/*
 * Writes title and artist tags into a song's local MP3 file and asks the media scanner to re-index
 * it. All work runs in the constructor, so editSong only has to create an instance. Files with an
 * ID3v2 tag also get album set to "title - artist". If such a file has no artwork, the song
 * thumbnail is fetched through Glide and embedded asynchronously. Files without ID3v2 are retagged
 * only when their artist is blank. Failures are logged to Crashlytics, and a scan is requested in
 * every case.
 */
package app.util

import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection

import com.crashlytics.android.Crashlytics
import com.fensavo.app.freemusic.App
import com.fensavo.app.freemusic.model.ISong

import java.io.File

import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.mp3.MP3File
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.images.AndroidArtwork

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SongTagEditor(song: ISong) {
    private var path: String
    private var title: String
    private var artist: String
    private var thumbUrl: String
    private lateinit var file: File

    init {
        path = song.getSongOfflineUrl()
        artist = song.getSongArtist()
        title = song.getSongTitle()
        thumbUrl = song.getSongThumbUrl()
        try {
            file = File(path)
            val audioFile = AudioFileIO.read(file)
            // The cast throws for audio that isn't MP3, which lands in the catch block.
            val mp3File = audioFile as MP3File
            // Uses the existing tag, or creates and sets a default one when the file has none.
            writeTags(mp3File, mp3File.tag ?: mp3File.tagOrCreateAndSetDefault)
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        } finally {
            // Runs even after a failure, so the path is always scanned; successful branches in
            // writeTags may request a second scan.
            MediaScannerConnection.scanFile(App.application().applicationContext, arrayOf(
                    path
            ), arrayOf("audio/mp3"), MediaScanCallback)
        }
    }

    private fun writeTags(mp3File: MP3File, tag: Tag) {
        if (mp3File.hasID3v2Tag()) {
            tag.setField(FieldKey.TITLE, title)
            tag.setField(FieldKey.ARTIST, artist)
            tag.setField(FieldKey.ALBUM, "$title - $artist")
            // Text fields are saved before the artwork check, so they persist even if the
            // thumbnail download later fails.
            AudioFileIO.write(mp3File)
            val artWork = tag.firstArtwork
            if (artWork == null) {
                // download the thumbnail as a file and embed it as artwork
                val requestBuilder = Glide.with(App.application().applicationContext).asFile()
                requestBuilder.load(thumbUrl)
                    .into(object : CustomTarget<File>(Int.MIN_VALUE, Int.MIN_VALUE) {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        try {
                            val tagField = AndroidArtwork.createArtworkFromFile(resource)
                            tag.setField(tagField)

                            // Runs when Glide delivers the file, after the constructor has
                            // returned; no scan is requested after this write.
                            AudioFileIO.write(mp3File)
                        } catch (e: Exception) {
                            Crashlytics.logException(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        //do nothing
                    }
                })
            } else {
                MediaScannerConnection.scanFile(App.application().applicationContext, arrayOf(
                        path
                ), arrayOf("audio/mp3"), MediaScanCallback)
            }
        } else {
            // getFirst returns an empty string for an absent field, so isBlank covers both a
            // missing artist and a whitespace-only one.
            val artistTag = tag.getFirst(FieldKey.ARTIST)
            if (artistTag.isBlank()) {
                tag.setField(FieldKey.TITLE, title)
                tag.setField(FieldKey.ARTIST, artist)
                AudioFileIO.write(mp3File)
                MediaScannerConnection.scanFile(App.application().applicationContext, arrayOf(
                        path
                ), arrayOf("audio/mp3"), MediaScanCallback)
            }
        }
    }

    companion object {
        fun editSong(song: ISong) {
            SongTagEditor(song)
        }
    }
}

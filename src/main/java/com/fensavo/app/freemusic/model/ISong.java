package com.fensavo.app.freemusic.model;

/**
 * A song of any source, read through getters so that Kotlin code can use both the property form
 * (song.songTitle) and the getter form (song.getSongOfflineUrl()).
 */
public interface ISong {
  int getSongId();

  String getSongTitle();

  String getSongArtist();

  String getSongThumbUrl();

  String getSongOnlineUrl();

  /** The path of the downloaded file, or "" when the song is not downloaded. */
  String getSongOfflineUrl();

  String getSongDownloadUrl();

  /** In seconds. */
  int getSongDuration();
}

/*
 * Maps a layout resource id to a new binding over an already inflated view, for seven layouts with
 * one binding class each. getDataBinder compares the id against each layout in turn and passes the
 * binding component and the view on unchanged. Every call builds a new binding object.
 */
package androidx.databinding;

import android.view.View;

import com.fensavo.app.freemusic.R;

import app.ui.databinding.ActivityDownloadBindingImpl;
import app.ui.databinding.FragmentNowPlayingBindingImpl;
import app.ui.databinding.FragmentRatingBindingImpl;
import app.ui.databinding.ItemDownloadingBindingImpl;
import app.ui.databinding.ItemQueueBindingImpl;
import app.ui.databinding.ItemSongBindingImpl;
import app.ui.databinding.ItemSongOfflineBindingImpl;

/**
 * The layout-to-binding mapper that a data-binding build generates: one binding class a layout.
 */
public class DataBinderMapperImpl {
  public ViewDataBinding getDataBinder(f.l.d_2 component, View view, int layoutId) {
    if (layoutId == R.layout.item_song) {
      return new ItemSongBindingImpl(component, view);
    } else if (layoutId == R.layout.item_song_offline) {
      // item_song_offline gets its own class, which inherits every bind step of
      // ItemSongBindingImpl through ItemSongOfflineBinding.
      return new ItemSongOfflineBindingImpl(component, view);
    } else if (layoutId == R.layout.item_queue) {
      return new ItemQueueBindingImpl(component, view);
    } else if (layoutId == R.layout.item_downloading) {
      return new ItemDownloadingBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_now_playing) {
      return new FragmentNowPlayingBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_rating) {
      return new FragmentRatingBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_download) {
      return new ActivityDownloadBindingImpl(component, view);
    }
    // Any layout id not listed above gets null rather than an exception, so callers must check the
    // result.
    return null;
  }
}

/*
 * Implements the now-playing binding. setSong and setClickListener each store a value, OR its
 * dirty bit in under the lock, announce a property change and request a rebind. executeBindings
 * takes and clears those bits, then writes only the views whose inputs changed. A song change
 * updates the full and small title and artist texts and the formatted duration, and a listener
 * change attaches the listener again to all eleven control buttons. invalidateAll sets the bit
 * that makes both groups run.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;
import com.fensavo.app.freemusic.model.ISong;

import app.util.TimeFormatter;

public class FragmentNowPlayingBindingImpl extends FragmentNowPlayingBinding  {

  /**
   * Holds the thirteen views that no expression binds, at slots 17 to 29. Slots 0 to 16 are the
   * root and the bound views, so the array has 30 entries.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_background, 17);
    sViewsWithIds.put(R.id.img_background_cover, 18);
    sViewsWithIds.put(R.id.player_full_container, 19);
    sViewsWithIds.put(R.id.controller_container_full, 20);
    sViewsWithIds.put(R.id.loading_full, 21);
    sViewsWithIds.put(R.id.skb_duration, 22);
    sViewsWithIds.put(R.id.tv_current_duration, 23);
    sViewsWithIds.put(R.id.img_thumb_full, 24);
    sViewsWithIds.put(R.id.ad_container, 25);
    sViewsWithIds.put(R.id.player_small_container, 26);
    sViewsWithIds.put(R.id.img_thumb_small, 27);
    sViewsWithIds.put(R.id.controller_container, 28);
    sViewsWithIds.put(R.id.loading_small, 29);
  }

  public FragmentNowPlayingBindingImpl(f.l.d_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 30, sViewsWithIds));
  }
  private FragmentNowPlayingBindingImpl(f.l.d_2 bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameters, while the slot numbers follow layout
    // order: control button 1 sits in slot 1, but button 2 is in slot 3 and button 3 in slot 7.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[25]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[7]
        , (android.widget.ImageButton) bindings[16]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[15]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.ImageButton) bindings[14]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageButton) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (android.widget.ImageView) bindings[17]
        , (android.view.View) bindings[18]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ProgressBar) bindings[21]
        , (android.widget.ProgressBar) bindings[29]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        );
    this.controlButton1.setTag(null);
    this.controlButton2.setTag(null);
    this.controlButton3.setTag(null);
    this.controlButton4.setTag(null);
    this.controlButton5.setTag(null);
    this.controlButton6.setTag(null);
    this.controlButton7.setTag(null);
    this.controlButton8.setTag(null);
    this.controlButton9.setTag(null);
    this.controlButton10.setTag(null);
    this.controlButton11.setTag(null);
    this.playerContainer.setTag(null);
    this.artistTextFull.setTag(null);
    this.artistTextSmall.setTag(null);
    this.titleTextFull.setTag(null);
    this.titleTextSmall.setTag(null);
    this.durationText.setTag(null);
    // Tagging the root under the dataBinding key lets code that holds only the root view find this
    // binding.
    root.setTag(f.l.g.a_2.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with the invalidate bit, which both the 0x5 and the 0x6 mask in
        // executeBindings include.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setSong(ISong Song) {
    this.mSong = Song;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    // The rebind is requested even for a null song, so a pass still runs and resets the texts.
    super.requestRebind();
  }
  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Duration defaults to 0 and the texts to null, so a null song clears the title and artist
    // texts but still formats a duration of 0.
    int songGetSongDuration = 0;
    com.fensavo.app.freemusic.model.ISong song = mSong;
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.String songDurationText = null;
    java.lang.String songGetSongArtist = null;
    java.lang.String songGetSongTitle = null;

    // 0x5 is the song bit or the invalidate bit. For example, a pass after setSong alone has flags
    // 0x1: 0x1 & 0x5 is nonzero, while 0x1 & 0x6 is zero, so the buttons keep their listener.
    if ((dirtyFlags & 0x5L) != 0) {
        boolean songJavaLangObjectNull = false;
        java.lang.String songGetSongArtistSong = null;
        java.lang.String songGetSongTitleSong = null;
        songJavaLangObjectNull = (song) != (null);
        if (songJavaLangObjectNull) {
            songGetSongArtistSong = song.getSongArtist();
            songGetSongDuration = song.getSongDuration();
            songGetSongTitleSong = song.getSongTitle();
        }
            // Formatting runs even when the song is null: the formatter gets 0, and the duration
            // view is not skipped.
            songDurationText = TimeFormatter.formatDuration(songGetSongDuration);

            songGetSongArtist = songGetSongArtistSong;
            songGetSongTitle = songGetSongTitleSong;
    }
    if ((dirtyFlags & 0x6L) != 0) {
            // A null listener is passed through as well, which leaves every control button without
            // a click handler.
            this.controlButton1.setOnClickListener(clickListener);
            this.controlButton2.setOnClickListener(clickListener);
            this.controlButton3.setOnClickListener(clickListener);
            this.controlButton4.setOnClickListener(clickListener);
            this.controlButton5.setOnClickListener(clickListener);
            this.controlButton6.setOnClickListener(clickListener);
            this.controlButton7.setOnClickListener(clickListener);
            this.controlButton8.setOnClickListener(clickListener);
            this.controlButton9.setOnClickListener(clickListener);
            this.controlButton10.setOnClickListener(clickListener);
            this.controlButton11.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
            // The full and small players get the same strings, so both always show the same song.
            e.a.a.b.b.m_2.a(this.artistTextFull, songGetSongArtist);
            e.a.a.b.b.m_2.a(this.artistTextSmall, songGetSongArtist);
            e.a.a.b.b.m_2.a(this.titleTextFull, songGetSongTitle);
            e.a.a.b.b.m_2.a(this.titleTextSmall, songGetSongTitle);
            e.a.a.b.b.m_2.a(this.durationText, songDurationText);
    }
  }

  // dirty flags: 0x1 song, 0x2 click listener, 0x4 invalidate all
  public long mDirtyFlags = 0xffffffffffffffffL;
}

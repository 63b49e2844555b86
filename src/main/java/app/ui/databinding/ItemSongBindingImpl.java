/*
 * Binds one song row, sending to the views only the inputs that changed since the last pass, as
 * marked in mDirtyFlags. setSong and setClickListener store their value, set their own bit and ask
 * for a rebind; invalidateAll instead replaces the bits with 0x4, which matches both masks in
 * executeBindings. executeBindings takes and clears the bits under the object's lock, so a setter
 * that runs during a pass sets its bit for the next pass and is not lost. The constructor takes
 * its views from the bindings array by slot: 0 root, 1 thumbnail, 2 title, 3 artist, 4 action
 * button, 5 info container.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;
import com.fensavo.app.freemusic.model.ISong;

import f.x.y;

/**
 * Binds item_song, and through ItemSongOfflineBinding item_song_offline, whose views take the
 * same slots.
 */
public class ItemSongBindingImpl extends ItemSongBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // info_container has no binding expression; slot 5 only lets the constructor hand it to the
    // superclass.
    sViewsWithIds.put(R.id.info_container, 5);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemSongBindingImpl(f.l.d_2 bindingComponent, View root) {
    // 6 is the number of slots, 0 through 5, that the private constructor reads.
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, sViewsWithIds));
  }
  private ItemSongBindingImpl(f.l.d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // These tags are cleared here; executeBindings later sets the row's and the button's tags to
    // the song.
    this.actionButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.thumbnail.setTag(null);
    this.artistText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(f.l.g.a_2.dataBinding, this);
    // This makes the first pass apply the song and the listener even while both are still null.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x4 already falls in both masks and so covers the
        // song and listener bits.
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
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setSong(ISong Song) {
    this.mSong = Song;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // If only setSong ran, this is 0x1: 0x1 & 0x5 is nonzero, but 0x1 & 0x6 is zero, so the
        // listeners are left as they were.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.String songThumbUrl = null;
    com.fensavo.app.freemusic.model.ISong song = mSong;
    java.lang.String songArtist = null;
    java.lang.String songTitle = null;

    // 0x5 is song or invalidate-all. A null song leaves the url, artist and title null.
    if ((dirtyFlags & 0x5L) != 0) {
        if ((song) != (null)) {
            songThumbUrl = song.getSongThumbUrl();
            songArtist = song.getSongArtist();
            songTitle = song.getSongTitle();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
            // The row and its button both carry the song as a tag for the shared listener.
            this.actionButton.setTag(song);
            this.mboundView0.setTag(song);
            y.a(this.thumbnail, songThumbUrl, true, false, null);
            e.a.a.b.b.m_2.a(this.artistText, songArtist);
            e.a.a.b.b.m_2.a(this.titleText, songTitle);
    }
    // 0x6 is listener or invalidate-all. The root and the button always get the same listener.
    if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
            this.mboundView0.setOnClickListener(clickListener);
    }
  }

  // dirty flags: 0x1 song, 0x2 click listener, 0x4 invalidate all
  public long mDirtyFlags = 0xffffffffffffffffL;
}

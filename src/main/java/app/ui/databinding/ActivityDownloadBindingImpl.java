/*
 * Binds a song to the download screen. The constructor reads the inflated views out of a slot
 * array, tags the root with this binding and calls invalidateAll, which sets a dirty bit and asks
 * for a rebind. executeBindings then copies and clears the dirty bits under the lock. It reads the
 * title, artist and thumbnail URL from mSong when mSong is non-null, and passes each value, or
 * null, to the view helpers.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;

import f.x.y;

public class ActivityDownloadBindingImpl extends ActivityDownloadBinding  {

  /**
   * Maps view ids to slots for the views that no expression binds. Slots 0 to 3 hold the root
   * container, the thumbnail and the two texts, and slots 4 to 11 hold these ids, which gives the
   * 12 slots passed below.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.ad_container, 5);
    sViewsWithIds.put(R.id.ad_frame, 6);
    sViewsWithIds.put(R.id.btn_download, 7);
    sViewsWithIds.put(R.id.btn_stop, 8);
    sViewsWithIds.put(R.id.btn_open, 9);
    sViewsWithIds.put(R.id.prg_percent, 10);
    sViewsWithIds.put(R.id.tv_download_info, 11);
  }

  public ActivityDownloadBindingImpl(f.l.d_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 12, sViewsWithIds));
  }
  /**
   * The argument order must match the base constructor, not the slot order: for example, the open
   * button is slot 9 but comes before the stop button at slot 8.
   */
  private ActivityDownloadBindingImpl(f.l.d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.thumbnail.setTag(null);
    this.container.setTag(null);
    this.artistText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(f.l.g.a_2.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because a full rebind covers every other bit; 0x2 falls inside
        // the 0x3 mask checked in executeBindings.
        mDirtyFlags = 0x2L;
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
  public void executeBindings() {
    // Copying and zeroing the flags under the lock means a change made while the views are being
    // written sets a fresh bit and leads to another pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String songTitle = null;
    java.lang.String songArtist = null;
    java.lang.String songThumbUrl = null;
    com.fensavo.app.freemusic.model.ISong song = mSong;

    if ((dirtyFlags & 0x3L) != 0) {
        boolean songJavaLangObjectNull = false;
        songJavaLangObjectNull = (song) != (null);
        if (songJavaLangObjectNull) {
            songTitle = song.getSongTitle();
            songThumbUrl = song.getSongThumbUrl();
            songArtist = song.getSongArtist();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        y.a(this.thumbnail, songThumbUrl, true, false, null);
        e.a.a.b.b.m_2.a(this.artistText, songArtist);
        e.a.a.b.b.m_2.a(this.titleText, songTitle);
    }
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * binding runs.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}

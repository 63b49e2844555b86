/*
 * Binds a queue row from three inputs: the song, the current flag and a click listener. Each
 * setter stores its value, ORs in its own dirty bit and requests a rebind. executeBindings copies
 * and clears the bits under the lock and then updates only the view groups whose inputs changed.
 * The song updates the row's data and tags, the listener goes on the button and the row, and the
 * current flag sets the button's visibility and the text colour.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;
import com.fensavo.app.freemusic.model.ISong;

import f.x.y;

public class ItemQueueBindingImpl extends ItemQueueBinding  {

  /**
   * Only the info container is unbound, at slot 5 after the root and four bound views, so 6 slots
   * are read.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.info_container, 5);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemQueueBindingImpl(f.l.d_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, sViewsWithIds));
  }
  private ItemQueueBindingImpl(f.l.d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.actionButton.setTag(null);
    // The base class has no field for the row root, so it is kept here; it is both tagged and made
    // clickable during binding.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.thumbnail.setTag(null);
    this.artistText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(f.l.g.a_2.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
  public void setCurrent(boolean Current) {
    this.mCurrent = Current;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean current = mCurrent;
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.String songThumbUrl = null;
    int currentViewINVISIBLEViewVISIBLE = 0;
    int currentColorColorPrimaryDarkColorColorPrimary = 0;
    com.fensavo.app.freemusic.model.ISong song = mSong;
    java.lang.String songArtist = null;
    java.lang.String songTitle = null;

    // 0xa is the current bit or the invalidate bit. For example, a pass after setCurrent(true)
    // alone has flags 0x2, so only this block and the visibility and colour writes run.
    if ((dirtyFlags & 0xaL) != 0) {
        if ((dirtyFlags & 0xaL) != 0) {
            if (current) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
        // the current item hides its action button but keeps its space
        currentViewINVISIBLEViewVISIBLE = ((current) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        // Colours are resolved from the root view's context on each pass where the flag changed:
        // colorPrimaryDark for the current row and colorPrimary otherwise.
        currentColorColorPrimaryDarkColorColorPrimary = ((current) ? (androidx.core.content.ContextCompat.getColor(getRoot().getContext(), R.color.colorPrimaryDark)) : (androidx.core.content.ContextCompat.getColor(getRoot().getContext(), R.color.colorPrimary)));
    }
    if ((dirtyFlags & 0x9L) != 0) {
        boolean songJavaLangObjectNull = false;
        // A null song leaves the thumbnail URL and the texts null, and the views are still updated
        // with those nulls and with null tags.
        songJavaLangObjectNull = (song) != (null);
        if (songJavaLangObjectNull) {
            songThumbUrl = song.getSongThumbUrl();
            songArtist = song.getSongArtist();
            songTitle = song.getSongTitle();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
            // Both clickable views are tagged with the song, so whichever view the shared listener
            // receives, button or whole row, carries it.
            this.actionButton.setTag(song);
            this.mboundView0.setTag(song);
            y.a(this.thumbnail, songThumbUrl, true, false, null);
            e.a.a.b.b.m_2.a(this.artistText, songArtist);
            e.a.a.b.b.m_2.a(this.titleText, songTitle);
    }
    // 0xc pairs the listener bit with the invalidate bit, and the same listener serves both the
    // button and the row.
    if ((dirtyFlags & 0xcL) != 0) {
            this.actionButton.setOnClickListener(clickListener);
            this.mboundView0.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
            this.actionButton.setVisibility(currentViewINVISIBLEViewVISIBLE);
            this.artistText.setTextColor(currentColorColorPrimaryDarkColorColorPrimary);
            this.titleText.setTextColor(currentColorColorPrimaryDarkColorColorPrimary);
    }
  }

  // dirty flags: 0x1 song, 0x2 current, 0x4 click listener, 0x8 invalidate all
  public long mDirtyFlags = 0xffffffffffffffffL;
}

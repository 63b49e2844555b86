/*
 * Binds one download item to a list row. setItem and setClickListener store their value, set a
 * dirty bit and request a rebind, and executeBindings copies and clears the bits under the lock.
 * When the item bit or the invalidate bit is set, it reads the item's public fields, derives the
 * progress bar's mode and visibility, tags the action button with the item and writes the texts. A
 * listener change attaches the button's listener again.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.download.SongDownloadListener;

public class ItemDownloadingBindingImpl extends ItemDownloadingBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    // There are no unbound views, so slots 0 to 4 are all bound views, as the array size of 5
    // shows.
    sViewsWithIds = null;
  }
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemDownloadingBindingImpl(f.l.d_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, sViewsWithIds));
  }
  private ItemDownloadingBindingImpl(f.l.d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.actionButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    this.infoText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(f.l.g.a_2.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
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
  public void setItem(SongDownloadListener Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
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
    app.download.SongDownloadListener item = mItem;
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.String itemMessage = null;
    java.lang.String itemSongTitle = null;
    // A null item leaves progress and bytes at 0 and the texts null, so the bar becomes
    // indeterminate and hidden and both texts are cleared.
    int itemProgress = 0;
    int itemDownloadedBytes = 0;
    boolean itemProgressNotPositive = false;
    int itemStateVisibility = 0;

    if ((dirtyFlags & 0x5L) != 0) {
        boolean itemStateNull = false;
        if (item != null) {
            itemSongTitle = item.songTitle;
            itemMessage = item.message;
            itemProgress = item.progress;
            itemDownloadedBytes = item.downloadedBytes;
            itemStateNull = item.state == null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (itemStateNull) {
                    // The bits from 0x8 to 0x40 record which branch each condition took, in this
                    // local copy only.
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // Example: progress 100 with 40 downloaded bytes gives a determinate bar with a maximum of
        // 100 at 40; progress of 0 or below makes the bar indeterminate.
        boolean itemProgressPositive = (itemProgress) > (0);
        // the progress bar is only shown while the item has no state yet
        itemStateVisibility = ((itemStateNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        if ((dirtyFlags & 0x5L) != 0) {
            if (itemProgressPositive) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        itemProgressNotPositive = !itemProgressPositive;
    }
    if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
            // The action button's tag carries the item, so a listener given that button can read
            // which download it belongs to.
            this.actionButton.setTag(item);
            this.progressBar.setIndeterminate(itemProgressNotPositive);
            // Setting the maximum before the position keeps the position from being clamped to the
            // old maximum; the item's progress is the maximum and downloadedBytes the position.
            this.progressBar.setMax(itemProgress);
            this.progressBar.setProgress(itemDownloadedBytes);
            this.progressBar.setVisibility(itemStateVisibility);
            e.a.a.b.b.m_2.a(this.infoText, itemMessage);
            e.a.a.b.b.m_2.a(this.titleText, itemSongTitle);
    }
  }

  // dirty flags: 0x1 item, 0x2 click listener, 0x4 invalidate all
  public long mDirtyFlags = 0xffffffffffffffffL;
}

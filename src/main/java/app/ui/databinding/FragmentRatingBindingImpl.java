/*
 * Attaches one click listener to both rating buttons. setClickListener stores it, sets its dirty
 * bit and requests a rebind. executeBindings copies and clears the bits under the lock and
 * attaches the listener again when either that bit or the invalidate bit is set.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;

public class FragmentRatingBindingImpl extends FragmentRatingBinding  {

  /**
   * Only the title and the rating bar, at slots 3 and 4, are unbound. Slots 0 to 2 are the root
   * and the two buttons, which makes 5 slots.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.rating_bar, 4);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentRatingBindingImpl(f.l.d_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, sViewsWithIds));
  }
  private FragmentRatingBindingImpl(f.l.d_2 bindingComponent, View root, Object[] bindings) {
    // The primary button is slot 2 and the secondary button slot 1, so the casts are not in slot
    // order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[1]
        , (androidx.appcompat.widget.AppCompatRatingBar) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    // The base class has no field for the root layout, so it is kept here to have its tag cleared.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(f.l.g.a_2.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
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
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    android.view.View.OnClickListener clickListener = mClickListener;

    // 0x3 covers the listener bit and the invalidate bit, so the first pass after construction
    // attaches the listener even if it is still null.
    if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
    }
  }

  // dirty flags: 0x1 click listener, 0x2 invalidate all
  public long mDirtyFlags = 0xffffffffffffffffL;
}

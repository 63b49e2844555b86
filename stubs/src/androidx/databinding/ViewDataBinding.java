/*
 * Stand-in for the data-binding runtime, which no registry serves: the members that the project's
 * bindings call, doing their real work (map the layout's views, rebind before the next frame).
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private final View mRoot;
  private boolean mPendingRebind;
  private final Runnable mRebindRunnable = () -> {
    synchronized (this) {
      mPendingRebind = false;
    }
    executePendingBindings();
  };

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  public View getRoot() {
    return mRoot;
  }

  protected abstract void executeBindings();

  public abstract boolean hasPendingBindings();

  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /** Runs one pass of the pending bindings on the main looper, before the next frame. */
  protected void requestRebind() {
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    MAIN.post(mRebindRunnable);
  }

  /** The project registers no property callbacks, so there is nobody to tell. */
  public void notifyPropertyChanged(int fieldId) {
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (f.l.d_2) bindingComponent);
  }

  /**
   * Fills the bindings array from the view tree: a view tagged "layout/name_N" or "binding_N"
   * takes slot N, an untagged one the slot that viewsWithIds gives its id.
   */
  protected static Object[] a(f.l.d_2 bindingComponent, View root, int numBindings,
      SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
    Object tag = view.getTag();
    int index = -1;
    if (tag instanceof String) {
      String name = (String) tag;
      index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
    } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds);
      }
    }
  }
}

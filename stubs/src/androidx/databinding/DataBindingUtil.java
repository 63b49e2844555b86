/*
 * Stand-in for the data-binding runtime, which no registry serves: inflates a layout and hands
 * its root to the project's layout-to-binding mapper.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
  private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, f.l.e_2.b);
  }

  /** Null for a layout that the mapper does not know. */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, f.l.d_2 bindingComponent) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (attachToParent) {
      // the inflater returned the parent; the layout's root is its last child
      view = parent.getChildAt(parent.getChildCount() - 1);
    }
    return (T) sMapper.getDataBinder(bindingComponent, view, layoutId);
  }
}

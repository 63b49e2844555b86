/*
 * Base binding for the rating layout. It keeps the two buttons, declares the click-listener setter
 * that the subclass implements and inflates fragment_rating through the data binding library.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;

public abstract class FragmentRatingBinding extends ViewDataBinding {
  /**
   * Shared by both buttons once the binding runs.
   */
  public View.OnClickListener mClickListener;

  public final Button primaryButton;

  public final Button secondaryButton;
  /**
   * The rating bar and the title text are accepted but not stored, so callers can reach only the
   * two buttons.
   */
  public FragmentRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, AppCompatRatingBar ratingBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public static FragmentRatingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rating, root, attachToRoot, f.l.e_2.b);
  }
}

/*
 * Base binding for one row of the play queue. It keeps the action button, the thumbnail and two
 * texts, and it holds a current-item flag, a click listener and a song. Each of these has a getter
 * and an abstract setter that the subclass implements to mark the value for rebinding. inflate
 * inflates item_queue through the data binding library.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;
import com.fensavo.app.freemusic.model.ISong;

public abstract class ItemQueueBinding extends ViewDataBinding {
  /**
   * When true, the subclass hides the action button and changes the colour of both texts.
   */
  public boolean mCurrent;
  public View.OnClickListener mClickListener;
  public ISong mSong;
  public final ImageButton actionButton;
  public final ImageView thumbnail;

  public final TextView artistText;

  public final TextView titleText;
  /**
   * The info container is accepted but not stored.
   */
  public ItemQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, ConstraintLayout infoContainer, ImageView thumbnail,
      TextView artistText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.thumbnail = thumbnail;
    this.artistText = artistText;
    this.titleText = titleText;
  }

  public abstract void setCurrent(boolean current);

  public boolean getCurrent() {
    return mCurrent;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setSong(ISong song);

  public ISong getSong() {
    return mSong;
  }

  public static ItemQueueBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_queue, root, attachToRoot, f.l.e_2.b);
  }
}

/*
 * Base binding for one song row. It keeps the action button, the thumbnail and two texts, and it
 * holds a click listener and a song, each with a getter and an abstract setter for a subclass to
 * implement.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.model.ISong;

public abstract class ItemSongBinding extends ViewDataBinding {
  public final ImageButton actionButton;
  public View.OnClickListener mClickListener;
  public ISong mSong;
  public final ImageView thumbnail;

  public final TextView artistText;

  public final TextView titleText;
  /**
   * The info container is accepted but not stored, so only four views stay reachable.
   */
  public ItemSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, ConstraintLayout infoContainer, ImageView thumbnail,
      TextView artistText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.thumbnail = thumbnail;
    this.artistText = artistText;
    this.titleText = titleText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setSong(ISong song);

  public ISong getSong() {
    return mSong;
  }
}

/*
 * Base binding for the now-playing layout, which has both a full and a small player. It keeps
 * eleven control buttons, the player container, the full and small title and artist texts and a
 * duration text, and it declares the song and click-listener setters that the subclass implements.
 * inflate inflates fragment_now_playing through the data binding library and returns the binding
 * created for it.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;
import com.fensavo.app.freemusic.model.ISong;

public abstract class FragmentNowPlayingBinding extends ViewDataBinding {
  public final ImageButton controlButton2;
  public final ImageButton controlButton3;
  /**
   * One listener shared by all eleven control buttons; the subclass attaches it again whenever it
   * changes.
   */
  public View.OnClickListener mClickListener;
  public ISong mSong;

  public final ImageButton controlButton1;

  public final ImageButton controlButton10;

  public final ImageButton controlButton11;

  public final ImageButton controlButton4;

  public final ImageButton controlButton5;

  public final ImageButton controlButton6;

  public final ImageButton controlButton7;

  public final ImageButton controlButton8;

  public final ImageButton controlButton9;

  public final ConstraintLayout playerContainer;

  public final TextView artistTextFull;

  public final TextView artistTextSmall;

  public final TextView titleTextFull;

  public final TextView titleTextSmall;

  /**
   * Filled from the song's numeric duration through a time formatter, not directly from a song
   * string.
   */
  public final TextView durationText;
  /**
   * Receives thirty views in a fixed order and keeps only the seventeen bound ones; the ad and
   * controller containers, backgrounds, thumbnails, loading bars, seek bar and current-time text
   * are dropped here.
   */
  public FragmentNowPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageButton controlButton1, ImageButton controlButton2,
      ImageButton controlButton3, ImageButton controlButton4, ImageButton controlButton5,
      ImageButton controlButton6, ImageButton controlButton7, ImageButton controlButton8,
      ImageButton controlButton9, ImageButton controlButton10, ImageButton controlButton11,
      ConstraintLayout controllerContainer, ConstraintLayout controllerContainerFull,
      ImageView imgBackground, View imgBackgroundCover, ImageView imgThumbFull,
      ImageView imgThumbSmall, ProgressBar loadingFull, ProgressBar loadingSmall,
      ConstraintLayout playerContainer, ConstraintLayout playerFullContainer,
      ConstraintLayout playerSmallContainer, AppCompatSeekBar skbDuration,
      TextView tvCurrentDuration, TextView artistTextFull, TextView artistTextSmall,
      TextView titleTextFull, TextView titleTextSmall, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlButton1 = controlButton1;
    this.controlButton2 = controlButton2;
    this.controlButton3 = controlButton3;
    this.controlButton4 = controlButton4;
    this.controlButton5 = controlButton5;
    this.controlButton6 = controlButton6;
    this.controlButton7 = controlButton7;
    this.controlButton8 = controlButton8;
    this.controlButton9 = controlButton9;
    this.controlButton10 = controlButton10;
    this.controlButton11 = controlButton11;
    this.playerContainer = playerContainer;
    this.artistTextFull = artistTextFull;
    this.artistTextSmall = artistTextSmall;
    this.titleTextFull = titleTextFull;
    this.titleTextSmall = titleTextSmall;
    this.durationText = durationText;
  }

  /**
   * Implementations store the listener and flag it dirty, so the next bind pass attaches it to
   * every control button.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Implementations store the song, which may be null, and flag it dirty for the texts and the
   * duration.
   */
  public abstract void setSong(ISong song);

  public static FragmentNowPlayingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows the usual inflater rule: when it is true, the inflated layout is added
    // to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_now_playing, root, attachToRoot, f.l.e_2.b);
  }
}

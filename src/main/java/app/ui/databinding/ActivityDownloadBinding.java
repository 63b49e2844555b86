/*
 * Declares the base binding for the download screen. It keeps references to four of the screen's
 * views and a public song field, and a subclass supplies the binding logic.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.model.ISong;

public abstract class ActivityDownloadBinding extends ViewDataBinding {
  public final ConstraintLayout container;
  /**
   * Read by the subclass's executeBindings when the song bits are dirty; no setter is declared
   * here.
   */
  public ISong mSong;
  public final ImageView thumbnail;

  public final TextView artistText;

  public final TextView titleText;
  /**
   * Takes every view of the layout in a fixed order but keeps only the container, the thumbnail
   * and the two text views; the other views are accepted and dropped.
   */
  public ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adContainer, FrameLayout adFrame, TextView btnDownload, TextView btnOpen,
      TextView btnStop, ImageView thumbnail, ConstraintLayout container,
      ProgressBar prgPercent, Toolbar toolbar, TextView tvDownloadInfo, TextView artistText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.thumbnail = thumbnail;
    this.artistText = artistText;
    this.titleText = titleText;
  }
}

/*
 * Base binding for one row of the downloading list. It keeps the action button, the progress bar
 * and two texts, and it holds the download item and the click listener with getters. It also
 * declares the setters that the subclass uses to mark those values for rebinding. inflate inflates
 * item_downloading through the data binding library.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;

import app.download.SongDownloadListener;

public abstract class ItemDownloadingBinding extends ViewDataBinding {
  public View.OnClickListener mClickListener;

  /**
   * The item's title, message, progress, downloaded bytes and state feed the row's views in the
   * subclass.
   */
  public SongDownloadListener mItem;
  public final ImageButton actionButton;
  public final ProgressBar progressBar;
  public final TextView infoText;
  public final TextView titleText;


  public ItemDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, ProgressBar progressBar, TextView infoText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.infoText = infoText;
    this.titleText = titleText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(SongDownloadListener item);

  public SongDownloadListener getItem() {
    return mItem;
  }

  public static ItemDownloadingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_downloading, root, attachToRoot, f.l.e_2.b);
  }
}

package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.fensavo.app.freemusic.R;

/**
 * Row binding for item_song_offline. Its views and variables are those of item_song, so it binds
 * them the same way; the action button is btn_delete.
 */
public abstract class ItemSongOfflineBinding extends ItemSongBindingImpl {
  public ItemSongOfflineBinding(f.l.d_2 bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public static ItemSongOfflineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_song_offline, root, attachToRoot, f.l.e_2.b);
  }
}

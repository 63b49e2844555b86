/*
 * The concrete binding for item_song_offline; it adds nothing to its parent's binding.
 */
package app.ui.databinding;

import android.view.View;

public class ItemSongOfflineBindingImpl extends ItemSongOfflineBinding  {

  public ItemSongOfflineBindingImpl(f.l.d_2 bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

/* Stand-in for a binding adapter under a shrunk name whose library can't be told: loads an image
 * URL into an ImageView with Glide. The meaning of its two flags can't be told from its callers,
 * so they are not used. */
package f.x;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class y {
  public static void a(ImageView view, String url, boolean flag1, boolean flag2,
      Drawable placeholder) {
    Glide.with(view).load(url).placeholder(placeholder).into(view);
  }
}

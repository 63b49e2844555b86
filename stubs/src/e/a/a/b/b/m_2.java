/* Stand-in for the data-binding adapters (shrunk name): the TextView text adapter. */
package e.a.a.b.b;

import android.widget.TextView;

public class m_2 {
  public static void a(TextView view, CharSequence text) {
    view.setText(text);
  }
}

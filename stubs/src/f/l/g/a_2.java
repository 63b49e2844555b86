/* Stand-in for the data-binding runtime (shrunk name): the view-tag key under which a root view
 * keeps its binding. A resource id, as View.setTag(key, value) takes no other key. */
package f.l.g;

public final class a_2 {
  public static final int dataBinding = com.fensavo.app.freemusic.R.id.dataBinding;
}

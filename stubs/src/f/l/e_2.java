/* Stand-in for the data-binding runtime (shrunk name): holds the default binding component. */
package f.l;

public class e_2 {
  public static d_2 b;
}

/* Stand-in for the ads SDK (shrunk names kept): banner sizes; k is the smart banner. */
package a.e.b.b.a;

public final class e_2 {
  public static final e_2 k = new e_2();
}

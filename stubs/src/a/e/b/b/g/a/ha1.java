/* Stand-in for the ads SDK's internal helper (shrunk name): bytes to text in the given charset. */
package a.e.b.b.g.a;

import java.nio.charset.Charset;

public final class ha1 {
  public static String a(byte[] bytes, Charset charset) {
    return new String(bytes, charset);
  }
}

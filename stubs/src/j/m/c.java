/* Stand-in under a shrunk name whose library can't be told: the UTF-8 charset. */
package j.m;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class c {
  public static final Charset b_3 = StandardCharsets.UTF_8;
}

/* Stand-in under a shrunk name whose library can't be told: the empty map of extra headers that
 * RequestQueueHolder hands to CustomHttpStack. */
package j.i;

import java.util.Collections;
import java.util.Map;

public final class e_2 {
  public static final Map<String, String> e = Collections.emptyMap();
}

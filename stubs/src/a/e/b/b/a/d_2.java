/* Stand-in for the ads SDK (shrunk names kept): an ad request and its builder. Nothing is sent. */
package a.e.b.b.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
  public final Map<Class<?>, Bundle> networkExtras;

  public d_2(a_2 builder, Object unused) {
    networkExtras = new HashMap<>(builder.networkExtras);
  }

  public static final class a_2 {
    final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public a_2 a(Class<?> adapter, Bundle extras) {
      networkExtras.put(adapter, extras);
      return this;
    }
  }
}

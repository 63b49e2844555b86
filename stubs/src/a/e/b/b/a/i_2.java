/*
 * Stand-in for the ads SDK (shrunk names kept): an interstitial ad. A load fetches nothing and
 * reports success to its listener on the main looper; a loaded ad, when shown, shows nothing and
 * reports itself closed at once. Its state is in the field a.
 */
package a.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i_2 {
  public final State a = new State();
  private String adUnitId;
  private b listener;

  public i_2(Context context) {
  }

  /** Sets the ad unit. */
  public void a(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** Sets the listener. */
  public void a(b listener) {
    this.listener = listener;
  }

  /** Loads the ad. */
  public void a(d_2 request) {
    a.loading = true;
    new Handler(Looper.getMainLooper()).post(() -> {
      a.loading = false;
      a.loaded = true;
      if (listener != null) {
        listener.d();
      }
    });
  }

  /** Shows the ad. */
  public void b() {
    if (a.loaded) {
      a.loaded = false;
      if (listener != null) {
        listener.a();
      }
    }
  }

  public static final class State {
    boolean loading;
    boolean loaded;

    /** Is loading. */
    public boolean c() {
      return loading;
    }

    /** Is loaded. */
    public boolean b() {
      return loaded;
    }
  }
}

/*
 * Stand-in for the ads SDK (shrunk names kept): a banner view, shown as a plain grey bar. A load
 * fetches nothing and reports success to its listener on the main looper.
 */
package a.e.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
  private e_2 adSize;
  private String adUnitId;
  private b adListener;
  private boolean destroyed;

  public f_2(Context context) {
    super(context);
    setBackgroundColor(Color.LTGRAY);
    setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
  }

  public e_2 getAdSize() {
    return adSize;
  }

  public void setAdSize(e_2 adSize) {
    this.adSize = adSize;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public b getAdListener() {
    return adListener;
  }

  public void setAdListener(b adListener) {
    this.adListener = adListener;
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  /** Loads the banner. */
  public void a(d_2 request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed && adListener != null) {
        adListener.d();
      }
    });
  }

  /** Destroys the banner. */
  public void a() {
    destroyed = true;
  }
}

/* Stand-in for Fabric's Crashlytics, which no registry serves: logs the throwable. */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
  public static void logException(Throwable throwable) {
    Log.e("Crashlytics", "logged exception", throwable);
  }
}

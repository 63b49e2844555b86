/*
 * Stand-in for the ads SDK, which no registry serves (shrunk names kept): the ad listener.
 * a() reports a closed ad, a(int) a failed load, d() a loaded ad.
 */
package a.e.b.b.a;

public abstract class b {
  public void a() {
  }

  public void a(int errorCode) {
  }

  public void d() {
  }
}

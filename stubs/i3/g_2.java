// Stand-in for the Google Mobile Ads SDK's AdView under its invented name (a destroy, c pause, d resume); the now-playing sheet never assigns one.
package i3;

public final class g_2 {
    public void a() { }
    public void c() { }
    public void d() { }
}

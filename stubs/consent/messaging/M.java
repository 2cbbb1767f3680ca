// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package consent.messaging;

public class M {
    public static class A { public android.content.SharedPreferences b; }
    public static class C { public java.util.concurrent.atomic.AtomicReference c; }
    public A a; public h4.b_2 b; public C c; public final Object e = new Object(); public boolean g; public e1.j h;
    public boolean c() { return false; }
    public boolean d() { return false; }
    public void b(boolean flag) { }
}

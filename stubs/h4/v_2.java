// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package h4;

public class v_2 { public static android.os.Handler a; public static void a() { } }

// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package h4;

public class b_2 { public Object H, J, F; public static b_2 e(android.app.Activity activity) { return null; } }

// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package h4;

public class i_2 { public void a(android.app.Activity activity, Object listener) { } }

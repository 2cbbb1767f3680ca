// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package C0;

public class a_2 { public static int v(String status) { return 0; } }

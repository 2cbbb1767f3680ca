// Smallest declaration of an invented name for UMP/billing library code inlined into ConsentTimer (kind 0, which nothing starts) and ServiceConnector; no job reaches it.
package e1;

public class o_2 { public o_2(Object owner, int kind) { } public void p(Object result) { } }

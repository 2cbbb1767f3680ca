// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package e6;

public class f_2 { public f_2(Object owner) { } }

// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package h0;

public class j implements Runnable { public j(Object listener, int code) { } public void run() { } }

// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package J0;

public class l_2 implements Runnable { public l_2(Object owner, int kind) { } public void run() { } }

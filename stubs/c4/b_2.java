// Smallest declaration: the invented name for a Play Billing connection task (inlined library code no job reaches).
package c4;

import java.util.concurrent.Callable;

public class b_2 implements Callable {
    public b_2(Object connector, int kind) { }

    @Override
    public Object call() { return null; }
}

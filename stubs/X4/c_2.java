// Smallest declaration: the invented name for the analytics SDK's install-referrer task (inlined library code no job reaches).
package X4;

public class c_2 implements Runnable {
    public c_2(Object connector, Object service, Object owner) { }

    @Override
    public void run() { }
}

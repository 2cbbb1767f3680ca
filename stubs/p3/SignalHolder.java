// Smallest declaration of an ads SDK signal holder (inlined library code no job reaches).
package p3;

public class SignalHolder {
    public Object deviceSignals;
    public Object signals;
}

// Smallest declaration: the invented name for a library holder (inlined library code no job reaches).
package app.holder;

public class ServiceHolder {
    public Object target;
}

// Smallest declaration: the invented name for Glide's GlideSupplier of the ConnectivityManager (inlined library code no job reaches).
package provider;

public final class ContextProvider {
    public Object a() { return null; }
}

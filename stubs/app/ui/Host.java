// Smallest declaration: the invented name for a library view host (inlined library code no job reaches).
package app.ui;

public class Host {
    public void setLoading(boolean loading) { }
}

// Adapter: the invented name for ads.DismissListener, whose onDismissed is d().
package ads;

public interface g_2 extends DismissListener {
    void d();

    @Override
    default void onDismissed() {
        d();
    }
}

// Smallest declaration of androidx SavedStateRegistry internals (library code no job reaches).
package savedstate;

public class SavedState {
    public boolean isRestored;
    public Object restoredState;
    public final Object lock = new Object();
    public Object keyToProviders;
    public boolean isAllowingSavingState;
}

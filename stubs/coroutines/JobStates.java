// Smallest declaration of kotlinx.coroutines' JobSupport states (library code no job reaches).
package coroutines;

public final class JobStates {
    public static final Object COMPLETING_WAITING = new Object();

    public static Object unbox(Object state) {
        return state;
    }
}

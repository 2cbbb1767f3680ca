// Smallest declaration: the invented name for the analytics SDK's preferences (inlined library code no job reaches).
package app.connection;

public class MeasurementPrefs {
    public final State backgroundState = new State();

    public static final class State {
        private boolean value;

        public boolean get() { return value; }

        public void set(boolean value) { this.value = value; }
    }
}

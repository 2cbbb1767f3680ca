// Smallest declaration: the invented name for the analytics SDK's consent state (inlined library code no job reaches).
package app.connection;

public class ConsentState {
    public boolean allows(ConsentType type) { return false; }

    public static ConsentState parse(int source, String value) { return new ConsentState(); }
}

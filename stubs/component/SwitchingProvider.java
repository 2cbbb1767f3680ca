// Smallest declaration of a User Messaging Platform SDK provider (library code no job reaches).
package component;

public class SwitchingProvider {
    public SwitchingProvider(Object component, int kind) {
    }
}

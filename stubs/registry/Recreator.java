// Smallest declaration of savedstate's Recreator.SavedStateProvider (library code no job reaches).
package registry;

public class Recreator {
    public Object classes;

    public Recreator(Object owner) {
    }
}

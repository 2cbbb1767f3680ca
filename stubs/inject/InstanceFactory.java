// Smallest declaration of Dagger's InstanceFactory (library code no job reaches).
package inject;

public class InstanceFactory {
    public Object instance;
}

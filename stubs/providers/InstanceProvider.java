// Smallest declaration of javax's Provider (library code no job reaches).
package providers;

public interface InstanceProvider {
    Object get();
}

// Smallest declaration of Gson's ObjectConstructor (library code no job reaches).
package construction;

public interface InstanceFactory {
    Object construct();
}

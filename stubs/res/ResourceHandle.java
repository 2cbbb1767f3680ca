// Smallest declaration of Glide's Resource (library code no job reaches).
package res;

public interface ResourceHandle {
    Object get();
}

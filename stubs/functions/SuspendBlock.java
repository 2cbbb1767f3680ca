// Smallest declaration of Kotlin's Function2 as a suspend block (library code no job reaches).
package functions;

public interface SuspendBlock {
    Object invoke(Object receiver, Object continuation);
}

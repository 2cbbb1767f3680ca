// Smallest declaration of Kotlin's KClass (library code no job reaches).
package kotlinreflect;

public interface ClassReference {
}

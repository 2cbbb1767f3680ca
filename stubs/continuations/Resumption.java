// Smallest declaration of kotlin's Continuation (a type only).
package continuations;

public interface Resumption {
}

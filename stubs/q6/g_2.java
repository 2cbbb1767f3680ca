// Smallest declaration for kotlin.coroutines.Continuation (a parameter type only).
package q6;

public interface g_2 {
}

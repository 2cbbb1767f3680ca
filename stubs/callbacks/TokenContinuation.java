// Smallest declaration of the AppSet id continuation (library code no job reaches).
package callbacks;

public class TokenContinuation {
    public TokenContinuation(Object owner, int kind) {
    }
}

// Smallest declaration of the Cast client's connection state (library code no job reaches).
package cast;

public class CastConnection {
    public int connectionState;
}

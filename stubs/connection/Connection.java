// Smallest declaration of an inlined connection type (library code no job reaches).
package connection;

public interface Connection {
    void release();
}

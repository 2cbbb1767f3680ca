// Smallest declaration of an inlined connection callback (library code no job reaches).
package connection;

public interface ConnectionCallback {
    void onOpened(Connection connection);

    void onClosed(Connection connection);
}

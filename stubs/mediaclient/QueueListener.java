// Smallest declaration of a Cast queue listener (library code no job reaches).
package mediaclient;

public interface QueueListener {
    void refresh();
}

// Smallest declaration of a User Messaging Platform SDK task (library code no job reaches).
package consent.messaging;

public class ConsentRunnable implements Runnable {
    public ConsentRunnable(ConsentManager manager, int kind) {
    }

    @Override
    public void run() {
    }
}

// Smallest declaration of the User Messaging Platform SDK's JS action task (library code no job reaches).
package consent.messaging;

public class ActionRunnable implements Runnable {
    public ActionRunnable(String action, String args, ConsentActionHandler[] handlers, int kind) {
    }

    @Override
    public void run() {
    }
}

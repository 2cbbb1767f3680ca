// Smallest declaration of Play services' TaskCompletionSource (library code no job reaches).
package tasks;

public class TaskSource {
    public void setResult(Object result) {
    }

    public boolean trySetResult(Object result) {
        return false;
    }

    public void setException(Exception e) {
    }
}

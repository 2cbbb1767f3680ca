// Smallest declaration of Play services tasks' OnCompleteListener (library code no job reaches).
package tasks;

public interface CompletionListener {
}

// Smallest declaration of a Play services tasks completion-listener entry (library code no job reaches).
package tasks;

import java.util.concurrent.Executor;

public class CompletionEntry {
    public CompletionEntry(Executor executor, CompletionListener listener) {
    }
}

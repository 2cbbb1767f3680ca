// Smallest declaration of Play services' AppSetIdClient (library code no job reaches).
package identity;

import tasks.PendingTask;

public interface TokenSource {
    PendingTask requestToken();
}

// Smallest declaration of a User Messaging Platform SDK internal component (library code no job reaches).
package consent.messaging;

import android.app.Application;

public class LibraryEntry {
    public LibraryEntry(Application application, ConsentData data) {
    }
}

// Smallest declaration of the User Messaging Platform SDK's form factory (library code no job reaches).
package forms;

import androidx.lifecycle.CallbackHolder;

import consent.messaging.LazyProvider;
import factories.Triple;
import providers.IndexedFactory;

public class ConsentFormFactory {
    public ConsentFormFactory(CallbackHolder application, LazyProvider a, LazyProvider b, LazyProvider c, IndexedFactory d, Triple e, LazyProvider f) {
    }
}

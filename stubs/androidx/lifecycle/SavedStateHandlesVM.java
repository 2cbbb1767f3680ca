// Smallest declaration of lifecycle's SavedStateHandlesVM (library code no job reaches).
package androidx.lifecycle;

public class SavedStateHandlesVM extends ViewModel {
}

// Smallest declaration of lifecycle's ViewModelProvider.Factory under its inlined name (library code no job reaches).
package viewmodel;

import androidx.lifecycle.ViewModel;

import extras.CreationExtras;
import kotlinreflect.ClassReference;

public interface ViewModelFactory {
    ViewModel c(Class modelClass);

    ViewModel f(Class modelClass, CreationExtras extras);

    ViewModel l(ClassReference modelClass, CreationExtras extras);
}

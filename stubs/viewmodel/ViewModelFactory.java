// Smallest declaration of lifecycle's ViewModelProvider.Factory under its inlined name (library code no job reaches).
package viewmodel;

import androidx.lifecycle.ViewModel;

import extras.CreationExtras;
import kotlin.reflect.KClass;

public interface ViewModelFactory {
    ViewModel create(Class modelClass);

    ViewModel create(Class modelClass, CreationExtras extras);

    ViewModel create(KClass modelClass, CreationExtras extras);
}

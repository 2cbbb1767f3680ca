// Adapter: the invented name for UMP's ConsentForm.OnConsentFormDismissedListener; a = onConsentFormDismissed.
package S4;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public interface b_2 extends ConsentForm.OnConsentFormDismissedListener {
    void a(e_2 error);

    @Override
    default void onConsentFormDismissed(FormError error) { a(error == null ? null : new e_2(error)); }
}

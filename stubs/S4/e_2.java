// Adapter: the invented name for UMP's FormError, wrapping the real one.
package S4;

import com.google.android.ump.FormError;

public final class e_2 {
    public final FormError error;

    public e_2(FormError error) { this.error = error; }
}

// Adapter: an invented name for material's BottomSheetDialog; the sheet bridges create their dialogs as this class.
package sheets;

import android.content.Context;

public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public BottomSheetDialog(Context context, int theme) { super(context, theme); }
}

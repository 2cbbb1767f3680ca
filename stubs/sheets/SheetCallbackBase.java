// Adapter: an invented name for BottomSheetBehavior.BottomSheetCallback, whose slide callback the code declares without the offset.
package sheets;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class SheetCallbackBase extends BottomSheetBehavior.BottomSheetCallback {
    public abstract void onSlide(View view);

    @Override
    public void onSlide(View view, float slideOffset) { onSlide(view); }
}

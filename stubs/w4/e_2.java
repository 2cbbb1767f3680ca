// Adapter: an invented name for material's BottomSheetDialogFragment; the letter map lives in bottomsheet.BaseBottomSheetFragment.
package w4;

public class e_2 extends com.melsanex.radiomobi.ui.ExpandedPlayerFragment {
}

// Adapter: an invented name for material's BottomSheetDialogFragment; the letter map lives in bottomsheet.BaseBottomSheetFragment.
package sheets;

public class SheetDialogFragment extends bottomsheet.BaseBottomSheetFragment {
}

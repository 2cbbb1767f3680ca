// Adapter: an invented name for AppCompatDialogFragment; the letter map lives in appcompat.BaseDialogFragment.
package base;

public class BaseDialogFragment extends appcompat.BaseDialogFragment {
}

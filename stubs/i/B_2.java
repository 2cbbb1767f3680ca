// Adapter: a second invented name for AppCompatDialogFragment; see appcompat.BaseDialogFragment.
package i;

public class B_2 extends appcompat.BaseDialogFragment {
}

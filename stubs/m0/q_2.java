// Adapter: an invented name for androidx Fragment; the letter map lives in app.fragment.BaseFragment.
package m0;

public class q_2 extends fragments.BaseFragment {
}

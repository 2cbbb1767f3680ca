// Adapter: an invented name for androidx Fragment; the letter map lives in app.fragment.BaseFragment.
package fragment;

public class BaseFragment extends m0.q_2 {
}

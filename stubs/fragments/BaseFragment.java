// Adapter: an invented name for androidx Fragment; the letter map lives in app.fragment.BaseFragment.
package fragments;

public class BaseFragment extends app.fragment.BaseFragment {
}

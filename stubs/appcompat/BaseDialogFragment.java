// Adapter: the invented name for AppCompatDialogFragment, with the fragment letter map of stubs/README.md; X is onCreateDialog.
package appcompat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;


public class BaseDialogFragment extends AppCompatDialogFragment {
    public boolean g0, called;
    public Bundle J_3, arguments;

    @Override public void onAttach(Context context) { super.onAttach(context); J_3 = arguments = getArguments(); z(context); }
    @Override public void onCreate(Bundle state) { super.onCreate(state); J_3 = arguments = getArguments(); A(state); }
    @Override public Dialog onCreateDialog(Bundle state) { return X(state); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return B(inflater, container, state); }
    @Override public void onViewCreated(View view, Bundle state) { super.onViewCreated(view, state); L(view); }
    @Override public void onResume() { super.onResume(); H(); }
    @Override public void onPause() { super.onPause(); G(); }
    @Override public void onSaveInstanceState(Bundle out) { super.onSaveInstanceState(out); I(out); }
    @Override public void onDestroyView() { super.onDestroyView(); D(); }
    @Override public void onDestroy() { super.onDestroy(); C(); }
    @Override public void onDetach() { super.onDetach(); E(); }

    public Dialog X(Bundle state) { return super.onCreateDialog(state); }
    public void z(Context context) { g0 = true; }
    public void A(Bundle state) { g0 = true; }
    public View B(LayoutInflater inflater, ViewGroup container, Bundle state) { return null; }
    public void C() { g0 = true; }
    public void D() { g0 = true; }
    public void E() { g0 = true; }
    public void G() { g0 = true; }
    public void H() { g0 = true; }
    public void I(Bundle out) { }
    public void L(View view) { }

    public final AppCompatActivity h() { return (AppCompatActivity) getActivity(); }
    public final Context j() { return getContext(); }
    public final String o(int id) { return getString(id); }
    public final FragmentActivity O() { return requireActivity(); }
    public final void S(Bundle args) { setArguments(args); J_3 = arguments = args; }
    public final void V() { dismiss(); }
    public final void Z(FragmentManager manager, String tag) { show(manager, tag); }
}

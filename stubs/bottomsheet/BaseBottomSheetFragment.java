// Adapter: the invented name for material's BottomSheetDialogFragment (the app's ExpandedPlayerFragment below it), with the letter map of app.fragment.BaseFragment; its dialog is a material BottomSheetDialog.
package bottomsheet;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;

import com.melsanex.radiomobi.ui.SecondarySheetFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public class BaseBottomSheetFragment extends SecondarySheetFragment {
    public boolean g0, called;
    public Bundle J_3, arguments;
    public View rootView;
    public BottomSheetDialog dialog;

    @Override public void onAttach(Context context) { super.onAttach(context); J_3 = arguments = getArguments(); z(context); }
    @Override public void onCreate(Bundle state) { super.onCreate(state); J_3 = arguments = getArguments(); A(state); }
    @Override public Dialog onCreateDialog(Bundle state) { return new BottomSheetDialog(getContext(), getTheme()); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return B(inflater, container, state); }
    @Override public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state); rootView = view; dialog = (BottomSheetDialog) getDialog(); L(view); setUpContentView(view); }
    @Override public void onResume() { super.onResume(); H(); }
    @Override public void onPause() { super.onPause(); G(); }
    @Override public void onSaveInstanceState(Bundle out) { super.onSaveInstanceState(out); I(out); }
    @Override public void onDestroyView() { super.onDestroyView(); D(); rootView = null; }
    @Override public void onDestroy() { super.onDestroy(); C(); }
    @Override public void onDetach() { super.onDetach(); E(); }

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
    public void setUpContentView(View contentView) { }

    public final AppCompatActivity h() { return (AppCompatActivity) getActivity(); }
    public final AppCompatActivity getHostActivity() { return h(); }
    public final Context j() { return getContext(); }
    public final Context getHostContext() { return getContext(); }
    public final Resources n() { return getResources(); }
    public final String o(int id) { return getString(id); }
    public final LifecycleOwner p() { return getViewLifecycleOwner(); }
    public final FragmentActivity O() { return requireActivity(); }
    public final void S(Bundle args) { setArguments(args); J_3 = arguments = args; }
    public final void U(Intent intent) { startActivity(intent); }
    public final void V() { dismiss(); }
    public final void Z(FragmentManager manager, String tag) { show(manager, tag); }
}

// Adapter: the invented name for androidx Fragment, routing the real lifecycle onto the code's letter members.
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.app.AppCompatActivity;


public class BaseFragment extends Fragment {
    // Letter map, shared by the three bridges: z onAttach, A onCreate, B onCreateView, C onDestroy, D onDestroyView,
    // E onDetach, G onPause, H onResume, I onSaveInstanceState, L onViewCreated; h getActivity, j getContext,
    // n getResources, o getString, p getViewLifecycleOwner, O requireActivity, S setArguments, U startActivity.
    public boolean g0, called;
    public Bundle J_3;
    public FragmentManager V, transactionManager;
    public View rootView;

    public static Fragment s(Context context, String name) { return Fragment.instantiate(context, name); }

    @Override public void onAttach(Context context) { super.onAttach(context); J_3 = getArguments(); V = transactionManager = getParentFragmentManager(); z(context); }
    @Override public void onCreate(Bundle state) { super.onCreate(state); J_3 = getArguments(); A(state); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return B(inflater, container, state); }
    @Override public void onViewCreated(View view, Bundle state) { super.onViewCreated(view, state); rootView = view; L(view); }
    @Override public void onResume() { super.onResume(); H(); }
    @Override public void onPause() { super.onPause(); G(); }
    @Override public void onSaveInstanceState(Bundle out) { super.onSaveInstanceState(out); I(out); }
    @Override public void onDestroyView() { super.onDestroyView(); D(); rootView = null; }
    @Override public void onDestroy() { super.onDestroy(); C(); }
    @Override public void onDetach() { super.onDetach(); E(); V = transactionManager = null; }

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
    public final AppCompatActivity getHostActivity() { return h(); }
    public final Context j() { return getContext(); }
    public final Context getHostContext() { return getContext(); }
    public final Resources n() { return getResources(); }
    public final String o(int id) { return getString(id); }
    public final LifecycleOwner p() { return getViewLifecycleOwner(); }
    public final FragmentActivity O() { return requireActivity(); }
    public final void S(Bundle args) { setArguments(args); J_3 = args; }
    public final void U(Intent intent) { startActivity(intent); }
}

/*
 * Serves as a many-purpose callback object. It implements many unrelated callback, supplier and
 * function interfaces, and the final kind set at construction decides which switch branch every
 * method takes, with any value not matched falling to that method's default branch. Its largest
 * job is d, which rebuilds objects from Bundle fields, filling in default values and delegating
 * nested bundles to other static creators. apply either reads transport-context rows from SQLite
 * into a list or wraps its argument. Other methods store loaded lists into static App fields,
 * route billing results, pick scheduled executors and report a release-timeout playback error. The
 * only instance state is kind, and the shared state it changes is static fields on App.
 */
package com.melsanex.radiomobi.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import callback.BillingEvent;
import callback.BillingListener;
import com.android.billingclient.api.Purchase;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.common.base.Function;
import com.google.common.base.Supplier;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.melsanex.radiomobi.App;
import app.dbtask.ItemsCallback;
import app.dbtask.ListCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskDispatcher implements C5.a_2, d5.d_2, BillingEvent, p4.d_2, g2.f_2, k2.e_2, ItemsCallback, ListCallback, Supplier, Function, f3.g_2 {
    /**
     * Kinds handled explicitly in this class are 4, 5, 6, 7, 9, 13, 14, 16, 20 and 22 to 28.
     */
    public final int kind;

    // The argument is ignored; this constructor always selects kind 10.
    public TaskDispatcher(int i) {
        this.kind = 10;
    }

    /**
     * The byte parameter only makes this overload distinct from TaskDispatcher(int); its value is
     * never read.
     */
    public TaskDispatcher(int kind, byte marker) {
        this.kind = kind;
    }

    private void onIgnored(C5.b_2 provider) {
    }

    @Override
    public void dispatchResult(BillingListener billingListener) {
        switch (this.kind) {
            // Kind 9 is set by the Purchase constructor, so only those instances report a
            // completed purchase.
            case 9:
                billingListener.onPurchaseCompleted();
                return;
            default:
                billingListener.onBillingUpdated();
                return;
        }
    }

    @Override
    public Object get() {
        // Each call builds a new instance from fixed arguments; nothing is cached between calls.
        return new k2.i_2(new e3.n_2(), 50000, 2500, 5000);
    }

    @Override
    public void onListLoaded(List list) {
        switch (this.kind) {
            case 16:
                // Calling getClass on App.getInstance() throws NullPointerException when there is
                // no instance, before any static field is written.
                App.getInstance().getClass();
                App.favorites = list;
                return;
            default:
                App.getInstance().getClass();
                App.recentStations = list;
                App.getInstance().getClass();
                // Clearing first drops indexes of strings that are not in the new list; for ["x",
                // "y"] the map ends as x→0 and y→1. Each element must be a String, or the cast
                // throws ClassCastException.
                App.stationMap.clear();
                for (int i = 0; i < list.size(); i++) {
                    App.getInstance().getClass();
                    App.stationMap.put((String) list.get(i), i);
                }
                return;
        }
    }

    @Override
    public void b(Object obj) {
        int i = this.kind;
        k2.j0_2 listener = (k2.j0_2) obj;
        switch (i) {
            case 20:
                // Kind 20 hands the listener an ExoPlaybackException built as unexpected, wrapping
                // an ExoTimeoutException for the release operation, with error code 1003. The
                // default branch only null-checks the listener.
                listener.k(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE), 1003));
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public void F(Exception exc) {
        // The failure is only logged at error level; it is not rethrown.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    @Override
    public Object i(p3.SignalHolder container) {
        // Kinds 5, 6 and 7 return ExecutorsRegistrar.a, .c and .b respectively, cast to
        // ScheduledExecutorService. Every other kind returns e5.k_2.INSTANCE.
        switch (this.kind) {
            case 5:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default: {
                d5.k_2 lazyExecutor = ExecutorsRegistrar.a;
                return e5.k_2.INSTANCE;
            }
        }
    }

    @Override
    public void h(C5.b_2 provider) {
        int i = this.kind;
        // Kind 4 does nothing. Any other kind calls provider.get(), throws NullPointerException if
        // that returns null, and otherwise always ends by throwing ClassCastException.
        switch (i) {
            case 4:
                return;
            default:
                provider.get().getClass();
                throw new ClassCastException();
        }
    }

    public TaskDispatcher(Purchase purchase) {
        // The purchase is not stored; this constructor only selects kind 9.
        this.kind = 9;
    }

    @Override
    public k2.f_2 d(Bundle bundle) {
        k2.H_2 uriConfig = null;
        boolean flag = false;
        k2.N_2 uriEntry = null;
        boolean valid = true;
        byte[] bytesCopy = null;
        // These locals are shared by all cases. i is the index loop counter in kind 22 and the
        // element count in the default case, and valid starts true and can only be set to false.
        int i = 0;
        switch (this.kind) {
            case 14:
                // Kind 14 reads three ints, each defaulting to -1 when missing, and a byte array
                // that is null when missing.
                return new g3.b_2(bundle.getInt(g3.b_2.J, -1), bundle.getInt(g3.b_2.K, -1), bundle.getInt(g3.b_2.L, -1), bundle.getByteArray(g3.b_2.M));
            case 22: {
                k2.E_2 builder = new k2.E_2();
                if (bundle != null) {
                    ClassLoader classLoader = f3.a_2.class.getClassLoader();
                    int value = f3.y_2.a;
                    // The class loader is set before any getParcelable call, so parcelable values
                    // in this bundle are unmarshalled with f3.a_2's loader.
                    bundle.setClassLoader(classLoader);
                }
                String string = bundle.getString(k2.F_2.m0);
                k2.F_2 defaults = k2.F_2.l0;
                String str = defaults.D;
                // Throughout this case, a missing string is replaced by the matching field of
                // k2.F_2.l0, and numbers use the same defaults through getInt, getLong or
                // getFloat.
                if (string == null) {
                    string = str;
                }
                builder.a = string;
                String string2 = bundle.getString(k2.F_2.n0);
                String str2 = defaults.E;
                if (string2 == null) {
                    string2 = str2;
                }
                builder.b = string2;
                String string3 = bundle.getString(k2.F_2.o0);
                String str3 = defaults.F;
                if (string3 == null) {
                    string3 = str3;
                }
                builder.c = string3;
                builder.d = bundle.getInt(k2.F_2.p0, defaults.G);
                builder.e = bundle.getInt(k2.F_2.q0, defaults.H);
                builder.f = bundle.getInt(k2.F_2.r0, defaults.I);
                builder.g = bundle.getInt(k2.F_2.s0, defaults.J);
                String string4 = bundle.getString(k2.F_2.t0);
                String str4 = defaults.L;
                if (string4 == null) {
                    string4 = str4;
                }
                builder.h = string4;
                D2.c_2 parcelable = (D2.c_2) bundle.getParcelable(k2.F_2.u0);
                builder.i = parcelable == null ? defaults.M : parcelable;
                String string5 = bundle.getString(k2.F_2.v0);
                String str5 = defaults.N;
                if (string5 == null) {
                    string5 = str5;
                }
                builder.j = string5;
                String string6 = bundle.getString(k2.F_2.w0);
                String str6 = defaults.O;
                if (string6 == null) {
                    string6 = str6;
                }
                builder.k = string6;
                builder.l = bundle.getInt(k2.F_2.x0, defaults.P);
                ArrayList arrayList = new ArrayList();
                while (true) {
                    StringBuilder sb = new StringBuilder(k2.F_2.y0);
                    sb.append("_");
                    // Keys are y0 + "_" + i in base 36: i = 0 gives "_0", 35 gives "_z" and 36
                    // gives "_10". Reading stops at the first missing index, so entries after a
                    // gap are never read, and the list keeps index order.
                    sb.append(Integer.toString(i, 36));
                    byte[] byteArray = bundle.getByteArray(sb.toString());
                    if (byteArray == null) {
                        builder.m = arrayList;
                        // Unlike the neighbouring fields, n here and u below have no fallback and
                        // stay null when their keys are absent.
                        builder.n = (p2.f_2) bundle.getParcelable(k2.F_2.z0);
                        builder.o = bundle.getLong(k2.F_2.A0, defaults.S);
                        builder.p = bundle.getInt(k2.F_2.B0, defaults.T);
                        builder.q = bundle.getInt(k2.F_2.C0_3, defaults.U);
                        builder.r = bundle.getFloat(k2.F_2.D0, defaults.V);
                        builder.s = bundle.getInt(k2.F_2.E0, defaults.W);
                        builder.t = bundle.getFloat(k2.F_2.F0, defaults.X);
                        builder.u = bundle.getByteArray(k2.F_2.G0);
                        builder.v = bundle.getInt(k2.F_2.H0, defaults.Z);
                        Bundle bundle2 = bundle.getBundle(k2.F_2.I0);
                        if (bundle2 != null) {
                            TaskDispatcher creator = g3.b_2.N;
                            // The nested bundle is parsed by the TaskDispatcher held in g3.b_2.N
                            // and cast to g3.b_2; when it is absent, builder.w keeps whatever
                            // value the builder already had.
                            k2.f_2 parsed = creator.d(bundle2);
                            builder.w = (g3.b_2) parsed;
                        }
                        builder.x = bundle.getInt(k2.F_2.J0, defaults.b0);
                        builder.y = bundle.getInt(k2.F_2.K0, defaults.c0);
                        builder.z = bundle.getInt(k2.F_2.L0, defaults.d0);
                        builder.A = bundle.getInt(k2.F_2.M0, defaults.e0);
                        builder.B = bundle.getInt(k2.F_2.N0, defaults.f0);
                        builder.C = bundle.getInt(k2.F_2.O0, defaults.g0);
                        builder.D = bundle.getInt(k2.F_2.Q0, defaults.h0);
                        builder.E = bundle.getInt(k2.F_2.R0, defaults.i0);
                        builder.F = bundle.getInt(k2.F_2.P0, defaults.j0);
                        return new k2.F_2(builder);
                    }
                    arrayList.add(byteArray);
                    i++;
                }
            }
            case 23:
                // valid ends false unless the D key holds exactly 0, and a missing key reads as
                // -1, so it is false then too; the result is passed to f3.a_2.e before anything is
                // built.
                if (bundle.getInt(k2.p0_2.D, -1) != 0) {
                    valid = false;
                }
                f3.a_2.e(valid);
                if (bundle.getBoolean(k2.G_2.H, false)) {
                    return new k2.G_2(bundle.getBoolean(k2.G_2.I, false));
                }
                return new k2.G_2();
            case 24: {
                String id = bundle.getString(k2.T_2.K, "");
                id.getClass();
                Bundle bundle3 = bundle.getBundle(k2.T_2.L);
                // Each nested bundle is optional. A missing one yields the shared static default
                // of that type, except uriEntry, which stays null.
                k2.M timing = bundle3 == null ? k2.M.I : (k2.M) k2.M.O.d(bundle3);
                Bundle bundle4 = bundle.getBundle(k2.T_2.M_2);
                k2.V_2 details = bundle4 == null ? k2.V_2.l0 : (k2.V_2) k2.V_2.T0.d(bundle4);
                Bundle bundle5 = bundle.getBundle(k2.T_2.N);
                k2.K_2 range = bundle5 == null ? k2.K_2.P : (k2.K_2) k2.J_2.O.d(bundle5);
                Bundle bundle6 = bundle.getBundle(k2.T_2.O);
                k2.P_2 requestData = bundle6 == null ? k2.P_2.F : (k2.P_2) k2.P_2.J.d(bundle6);
                Bundle bundle7 = bundle.getBundle(k2.T_2.P);
                if (bundle7 != null) {
                    uriEntry = (k2.N_2) k2.N_2.R.d(bundle7);
                }
                return new k2.T_2(id, range, uriEntry, timing, details, requestData);
            }
            case 25: {
                Uri uri = (Uri) bundle.getParcelable(k2.H_2.E);
                // The E key is required: getClass throws NullPointerException when it is missing.
                uri.getClass();
                h4.e_2 builder = new h4.e_2(6, flag);
                builder.E = uri;
                return new k2.H_2(builder);
            }
            case 26: {
                k2.I_2 builder = new k2.I_2();
                k2.J_2 defaults = k2.J_2.I;
                long defaultStart = defaults.D;
                long start = bundle.getLong(k2.J_2.J, defaultStart);
                // The result of start >= 0 is passed to f3.a_2.e. For the end value, -5 sets valid
                // to false, while Long.MIN_VALUE and 0 both leave it true.
                f3.a_2.e(start >= 0);
                builder.a = start;
                long defaultEnd = defaults.E;
                long end = bundle.getLong(k2.J_2.K, defaultEnd);
                // Long.MIN_VALUE marks an unset end; any other value must not be negative.
                if (end != Long.MIN_VALUE && end < 0) {
                    valid = false;
                }
                f3.a_2.e(valid);
                builder.b = end;
                boolean defaultFirstFlag = defaults.F;
                boolean firstFlag = bundle.getBoolean(k2.J_2.L, defaultFirstFlag);
                builder.c = firstFlag;
                boolean defaultSecondFlag = defaults.G;
                boolean secondFlag = bundle.getBoolean(k2.J_2.M, defaultSecondFlag);
                builder.d = secondFlag;
                boolean defaultThirdFlag = defaults.H;
                boolean thirdFlag = bundle.getBoolean(k2.J_2.N, defaultThirdFlag);
                builder.e = thirdFlag;
                return new k2.K_2(builder);
            }
            case 27: {
                String string8 = bundle.getString(k2.L_2.L);
                // The L key is required: a missing value throws NullPointerException, and
                // UUID.fromString throws IllegalArgumentException on malformed text.
                string8.getClass();
                UUID fromString = UUID.fromString(string8);
                Uri uri2 = (Uri) bundle.getParcelable(k2.L_2.M);
                Bundle bundle8 = Bundle.EMPTY;
                Bundle bundle9 = bundle.getBundle(k2.L_2.N);
                if (bundle9 == null) {
                    bundle9 = bundle8;
                }
                U4.S_2 emptyMap = U4.S_2.J;
                U4.S_2 stringMap;
                // A missing bundle was replaced by Bundle.EMPTY above, so this identity check
                // selects the shared empty map without copying anything.
                if (bundle9 == bundle8) {
                    stringMap = emptyMap;
                } else {
                    HashMap hashMap = new HashMap();
                    if (bundle9 != bundle8) {
                        for (String str7 : bundle9.keySet()) {
                            String string9 = bundle9.getString(str7);
                            // Keys with null values are skipped; {"a": "1", "b": null} yields
                            // {"a": "1"}.
                            if (string9 != null) {
                                hashMap.put(str7, string9);
                            }
                        }
                    }
                    stringMap = U4.S_2.a(hashMap);
                }
                boolean firstFlag = bundle.getBoolean(k2.L_2.O, false);
                boolean secondFlag = bundle.getBoolean(k2.L_2.P, false);
                boolean thirdFlag = bundle.getBoolean(k2.L_2.Q, false);
                ArrayList arrayList = new ArrayList();
                ArrayList integerArrayList = bundle.getIntegerArrayList(k2.L_2.R);
                if (integerArrayList != null) {
                    // A missing integer list becomes an empty list rather than null.
                    arrayList = integerArrayList;
                }
                U4.A_2 intList = U4.A_2.i(arrayList);
                byte[] byteArray2 = bundle.getByteArray(k2.L_2.S);
                S0.b_2 builder = new S0.b_2();
                builder.d = fromString;
                builder.f = emptyMap;
                builder.g = U4.M.H;
                builder.e = uri2;
                // f and g are each assigned twice; the later assignments, holding the parsed map
                // and list, are the values that remain.
                builder.f = U4.S_2.a(stringMap);
                builder.a = firstFlag;
                builder.c = thirdFlag;
                builder.b = secondFlag;
                builder.g = U4.A_2.i(intList);
                if (byteArray2 != null) {
                    // Arrays.copyOf gives the builder its own array, so later writes to the
                    // bundle's array do not reach it; a missing array stays null.
                    bytesCopy = Arrays.copyOf(byteArray2, byteArray2.length);
                }
                builder.h = bytesCopy;
                return new k2.L_2(builder);
            }
            case 28:
                return new k2.M(bundle.getLong(k2.M.J, -9223372036854775807L), bundle.getLong(k2.M.K, -9223372036854775807L), bundle.getLong(k2.M.L, -9223372036854775807L), bundle.getFloat(k2.M.M, -3.4028235E38f), bundle.getFloat(k2.M.N, -3.4028235E38f));
            default: {
                Bundle bundle10 = bundle.getBundle(k2.N_2.M);
                // In the default case both nested configurations are optional and stay null when
                // their bundles are absent.
                k2.L_2 uuidConfig = bundle10 == null ? null : (k2.L_2) k2.L_2.T.d(bundle10);
                Bundle bundle11 = bundle.getBundle(k2.N_2.N);
                if (bundle11 != null) {
                    uriConfig = (k2.H_2) k2.H_2.F.d(bundle11);
                }
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(k2.N_2.O);
                U4.M entries;
                if (parcelableArrayList == null) {
                    U4.y_2 sharedValue = U4.A_2.E;
                    entries = U4.M.H;
                } else {
                    U4.y_2 sharedValue = U4.A_2.E;
                    U4.p_2.c(4, "initialCapacity");
                    Object[] elements = new Object[4];
                    int size = parcelableArrayList.size();
                    for (int index = 0; index < size; index++) {
                        Bundle bundle12 = (Bundle) parcelableArrayList.get(index);
                        // A null entry in the list throws NullPointerException here.
                        bundle12.getClass();
                        M2.a_2 element = new M2.a_2(bundle12.getInt(M2.a_2.G, 0), bundle12.getInt(M2.a_2.H, 0), bundle12.getInt(M2.a_2.I, 0));
                        // The array starts with 4 slots; when i + 1 exceeds its length, it is
                        // copied to the length U4.u_2.e returns, so a fifth entry triggers the
                        // first copy. Only the first i slots are passed to U4.A_2.h.
                        int needed = i + 1;
                        if (elements.length < needed) {
                            elements = Arrays.copyOf(elements, U4.u_2.e(elements.length, needed));
                        } else if (false) {
                            elements = (Object[]) elements.clone();
                        }
                        int next = i + 1;
                        elements[i] = element;
                        i = next;
                    }
                    entries = U4.A_2.h(i, elements);
                }
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(k2.N_2.Q);
                U4.M subEntries;
                if (parcelableArrayList2 == null) {
                    U4.y_2 sharedValue = U4.A_2.E;
                    subEntries = U4.M.H;
                } else {
                    // A missing list becomes U4.M.H; otherwise every bundle in it is converted
                    // through f3.a_2.r using k2.S_2.R.
                    subEntries = f3.a_2.r(k2.S_2.R, parcelableArrayList2);
                }
                Uri uri3 = (Uri) bundle.getParcelable(k2.N_2.K);
                // The K uri is required and throws NullPointerException when missing, while the L
                // and P strings may be null.
                uri3.getClass();
                return new k2.N_2(uri3, bundle.getString(k2.N_2.L), uuidConfig, uriConfig, entries, bundle.getString(k2.N_2.P), subEntries);
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 13: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join keeps only contexts that have at least one row in events, and distinct
                // removes the repeats caused by several events sharing one context.
                Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        e4.e_2 builder = Z1.j.a();
                        // Columns are read by position in SELECT order: 1 is backend_name, 2 is
                        // priority and 3 is extras.
                        builder.x(cursor.getString(1));
                        builder.G = j2.a_2.b(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        // extras is stored as Base64 text and decoded with default flags; a null
                        // column stays null, and malformed text makes Base64.decode throw
                        // IllegalArgumentException.
                        builder.F = extras == null ? null : Base64.decode(extras, 0);
                        arrayList.add(builder.k());
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even when building or decoding a row throws.
                    cursor.close();
                }
            }
            default:
                // Every kind other than 13 only casts the argument to f3.t_2 and wraps it in
                // l2.d_2.
                return new l2.d_2((f3.t_2) obj);
        }
    }
}

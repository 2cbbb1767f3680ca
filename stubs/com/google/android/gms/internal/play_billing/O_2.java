// Smallest declaration: the invented name for Play Billing's empty purchase list (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

public class O_2 {
    public static final List H = new ArrayList();
}

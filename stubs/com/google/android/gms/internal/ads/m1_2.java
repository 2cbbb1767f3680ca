// Stand-in: the invented name for the Mobile Ads VideoOptions values (a = start muted, b = custom controls, c = click to expand).
package com.google.android.gms.internal.ads;

public final class m1_2 {
    public boolean a, b, c;
}

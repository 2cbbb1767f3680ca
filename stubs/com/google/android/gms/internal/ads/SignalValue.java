// Smallest declaration of an ads SDK signal holder (library code no job reaches).
package com.google.android.gms.internal.ads;

public class SignalValue {
    public Object a;
}

// Smallest declaration of the ads SDK's checked ad-data error (library code no job reaches).
package com.google.android.gms.internal.ads;

public class zzavb extends Exception {
}

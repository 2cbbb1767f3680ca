// Smallest declaration: the invented name for the ads SDK's service registry (inlined library code no job reaches).
package adsutil;

public class AdsServices {
    public static AdsHelper helper;
}

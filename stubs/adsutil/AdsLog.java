// Smallest declaration: the invented name for the ads SDK's logger (inlined library code no job reaches).
package adsutil;

public class AdsLog {
    public static void info(String message) { }
}

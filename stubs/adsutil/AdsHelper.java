// Smallest declaration: the invented name for an ads SDK helper (inlined library code no job reaches).
package adsutil;

public class AdsHelper {
}

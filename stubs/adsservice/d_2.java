// Stand-in for Room's getColumnIndexOrThrow under a second name; the lookup is a4.d_2's.
package adsservice;

public final class d_2 extends a4.d_2 {
}

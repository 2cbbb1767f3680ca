// Stand-in for the Cast SDK's LaunchOptions (nothing is launched).
package com.google.android.gms.cast;

public class LaunchOptions {
}

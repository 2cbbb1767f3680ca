// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package com.google.android.gms.internal.ads;

public class Pd implements Runnable { public Pd(Object requester, Object activity, Object params, Object success, Object failure) { } public void run() { } }

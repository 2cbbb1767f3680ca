// Stand-in for Firebase's ExecutorsRegistrar (Firebase is not served): smallest declaration for code inlined into TaskDispatcher; no job reaches it.
package com.google.firebase.concurrent;

public class ExecutorsRegistrar { public static d5.k_2 a, b, c; }

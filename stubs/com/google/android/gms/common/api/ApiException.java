// Smallest declaration of Play services' ApiException (library code no job reaches).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
    }
}

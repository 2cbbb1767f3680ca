// Smallest declaration of the User Messaging Platform SDK's internal error (inlined library code no job reaches).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

public final class ConsentException extends RuntimeException {
    private final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ConsentException(int code, Throwable cause, String message) {
        super(message, cause);
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, getMessage());
    }
}

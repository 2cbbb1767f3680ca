// Smallest declaration of the User Messaging Platform SDK's consent response (library code no job reaches).
package com.google.android.gms.internal.ads;

import android.util.JsonReader;

public class ConsentResponse {
    public String body;

    public static ConsentResponse parse(JsonReader reader) {
        return new ConsentResponse();
    }
}

// Stand-in for the ad SDK's network response (the ad SDK is not served): status, body and headers.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class qa {
    public final int a;
    public final byte[] b;
    public final Map<String, String> c;

    public qa(int status, byte[] body, Map<String, String> headers) {
        a = status;
        b = body;
        c = headers;
    }
}

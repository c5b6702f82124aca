// Stand-in for the ad SDK's request error (the ad SDK is not served).
package com.google.android.gms.internal.ads;

public class bb extends Exception {
    public bb(String message) {
        super(message);
    }
}

// Stand-in for the ad SDK's logger (the ad SDK is not served): logs through android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class mf0 {
    public static final String TAG = "Ads";

    public static void i(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}

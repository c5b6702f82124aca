// Stand-in for the ad SDK's request error listener (the ad SDK is not served).
package com.google.android.gms.internal.ads;

public interface wa {
    void a(bb error);
}

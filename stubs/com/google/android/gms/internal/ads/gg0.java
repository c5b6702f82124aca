// Stand-in for the ad SDK's request listener (the ad SDK is not served): d hears a response, e an error.
package com.google.android.gms.internal.ads;

public interface gg0 {
    void d(qa response);

    void e(bb error);
}

// Stand-in for the ad SDK's parcelled value that o00 reads (the ad SDK is not served): field 1, a string,
// and field 2, a bundle; either may be null.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class n00 {
    public final String a;
    public final Bundle b;

    public n00(String a, Bundle b) {
        this.a = a;
        this.b = b;
    }
}

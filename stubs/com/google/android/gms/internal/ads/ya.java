// Stand-in for the ad SDK's parsed request result (the ad SDK is not served): a success carries the result
// and its cache entry.
package com.google.android.gms.internal.ads;

public final class ya {
    public final Object result;
    public final qb entry;

    private ya(Object result, qb entry) {
        this.result = result;
        this.entry = entry;
    }

    public static ya b(Object result, qb entry) {
        return new ya(result, entry);
    }
}

// Stand-in for the ad SDK's request base (the ad SDK is not served): keeps method, url and error listener;
// l parses a response, s delivers it.
package com.google.android.gms.internal.ads;

public abstract class ua {
    public final int method; // 0 = GET
    public final String url;
    public final wa errorListener;

    public ua(int method, String url, wa errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    protected abstract ya l(qa response);

    protected abstract void s(Object response);
}

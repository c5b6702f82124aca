// Stand-in for the ad SDK's network log (the ad SDK is not served): records a request, its response and,
// when body logging is on, the response body. The last one made is kept in `last`.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class lf0 {
    private static boolean bodies;
    public static lf0 last;

    public String url, method;
    public Map<String, String> requestHeaders, responseHeaders;
    public byte[] requestBody, responseBody;
    public int status;

    public lf0(Object context) {
        last = this;
    }

    public static boolean k() { return bodies; }

    public static void setBodyLogging(boolean on) { bodies = on; }

    public void d(String url, String method, Map<String, String> headers, byte[] body) {
        this.url = url;
        this.method = method;
        requestHeaders = headers;
        requestBody = body;
    }

    public void f(Map<String, String> headers, int status) {
        responseHeaders = headers;
        this.status = status;
    }

    public void h(byte[] body) { responseBody = body; }
}

// Stand-in for the ad SDK's cache header parser and cache entry (the ad SDK is not served): b builds the
// entry of a response from its headers.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class qb {
    public final String etag, date;
    public final Map<String, String> headers;
    public final byte[] data;

    private qb(qa response) {
        headers = response.c;
        data = response.b;
        etag = header("ETag");
        date = header("Date");
    }

    public static qb b(qa response) {
        return new qb(response);
    }

    private String header(String name) {
        if (headers != null)
            for (Map.Entry<String, String> h : headers.entrySet())
                if (name.equalsIgnoreCase(h.getKey())) return h.getValue();
        return null;
    }
}

/*
 * Pairs a superclass request with an lf0 set up from the URL and "GET". s hands the response's c
 * and a fields to that lf0, and also its body when lf0.k() holds and the body is non-null, then
 * passes the response to the listener's d.
 */
package app.net.request;

import com.google.android.gms.internal.ads.gg0;
import com.google.android.gms.internal.ads.lf0;
import com.google.android.gms.internal.ads.qa;
import com.google.android.gms.internal.ads.qb;
import com.google.android.gms.internal.ads.ua;
import com.google.android.gms.internal.ads.ya;

import java.util.Map;

public final class GetRequest extends ua {
    private final gg0 listener;
    private final lf0 connection;

    public GetRequest(String url, Map map, gg0 listener) {
        // The same listener is wrapped in ResponseForwarder for the superclass and also kept for
        // s.
        super(0, url, new ResponseForwarder(listener));
        this.listener = listener;

        this.connection = new lf0(null);
        this.connection.d(url, "GET", null, null);
    }

    @Override
    protected final ya l(qa response) {
        return ya.b(response, qb.b(response));
    }

    @Override
    protected final void s(Object o) {
        // The cast assumes o is a qa; any other type throws ClassCastException.
        qa response = (qa) o;
        this.connection.f(response.c, response.a);
        lf0 connection = this.connection;
        byte[] body = response.b;
        // The response body is only passed on when enabled globally
        if (lf0.k() && body != null) {
            connection.h(body);
        }

        this.listener.d(response);
    }
}

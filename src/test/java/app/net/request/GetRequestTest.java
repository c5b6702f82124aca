/*
 * Builds one GetRequest per test with a recording listener and keeps lf0.last as it stands right
 * after that construction. The first test checks the logged method and URL, that l wraps the raw
 * response with its etag, and that s logs status, headers and body before the listener receives
 * the response. The other tests check that the body stays out of the log while body logging is
 * off. They also check that an error passed to the request's errorListener reaches the listener
 * while no response does.
 */
package app.net.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.ads.bb;
import com.google.android.gms.internal.ads.gg0;
import com.google.android.gms.internal.ads.lf0;
import com.google.android.gms.internal.ads.qa;
import com.google.android.gms.internal.ads.ya;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;

/** GetRequest records, parses and delivers a response; its error reaches the listener. */
public class GetRequestTest {
    static final String URL = "https://ads.example/config";

    /** Remembers what it heard, and what the network log held when the response arrived. */
    static class Listener implements gg0 {
        qa response;
        bb error;
        int loggedStatus = -1;

        @Override public void d(qa response) {
            this.response = response;
            // Reading the log inside the callback proves the status was recorded before delivery;
            // without that, loggedStatus would stay -1 instead of 200.
            loggedStatus = lf0.last.status;
        }

        @Override public void e(bb error) { this.error = error; }
    }

    final Listener listener = new Listener();
    final GetRequest request = new GetRequest(URL, null, listener);
    final lf0 log = lf0.last;
    final qa response = new qa(200, new byte[] {1, 2}, Collections.singletonMap("etag", "v7"));

    @After
    public void bodyLoggingOff() {
        // Body logging is a static switch on lf0, so it is turned off after each test and cannot
        // carry into the next.
        lf0.setBodyLogging(false);
    }

    @Test
    public void recordsParsesAndDeliversWithBody() {
        assertEquals("GET", log.method);
        assertEquals(URL, log.url);
        assertEquals(0, request.method);
        ya parsed = request.l(response);
        assertSame(response, parsed.result);
        assertEquals("v7", parsed.entry.etag);

        lf0.setBodyLogging(true);
        request.s(response);
        assertEquals(200, log.status);
        assertSame(response.c, log.responseHeaders);
        assertArrayEquals(response.b, log.responseBody);
        assertSame(response, listener.response);
        assertEquals(200, listener.loggedStatus);
    }

    @Test
    public void bodyIsNotRecordedWithoutBodyLogging() {
        request.s(response);
        assertEquals(200, log.status);
        assertNull(log.responseBody);
        assertSame(response, listener.response);
    }

    @Test
    public void errorReachesTheListenerThroughTheForwarder() {
        bb error = new bb("timeout");
        request.errorListener.a(error);
        assertSame(error, listener.error);
        assertNull(listener.response);
    }
}

/*
 * Adapts a gg0 to the wa interface: each result given to a goes straight to the target's e.
 */
package app.net.request;

import com.google.android.gms.internal.ads.bb;
import com.google.android.gms.internal.ads.gg0;
import com.google.android.gms.internal.ads.wa;

final class ResponseForwarder implements wa {
    final gg0 target;

    ResponseForwarder(gg0 callback) {
        target = callback;
    }

    @Override
    public final void a(bb result) {
        target.e(result);
    }
}

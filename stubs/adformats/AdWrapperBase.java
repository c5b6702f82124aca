// Stand-in for the ad SDK's interstitial ad format base (the ad SDK is not served).
package adformats;

import android.app.Activity;

public abstract class AdWrapperBase {
    public abstract adinfo.AdResponseInfo getResponseInfo();

    public abstract void show(Activity activity);
}

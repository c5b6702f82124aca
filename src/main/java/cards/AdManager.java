package cards;

import android.app.Activity;

import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.pl;

/**
 * The interstitial ads: shown through ll over the remote (the stand-in pl, which has no ad content).
 */
public class AdManager {
    private final Activity activity;
    private final int ratio;
    private final String unit;
    /** The remote ads are shown through; tests may put a failing one here. */
    public pl remote = new pl();

    /** secondUnit is unused: one interstitial unit is enough. */
    public AdManager(Activity activity, int ratio, String interstitialUnit, String secondUnit) {
        this.activity = activity;
        this.ratio = ratio;
        this.unit = interstitialUnit;
    }

    public int getRatio() {
        return ratio;
    }

    public boolean showInterstitial() {
        new ll(remote, unit).show(activity);
        return true;
    }
}

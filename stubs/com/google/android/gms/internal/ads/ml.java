// Stand-in for the ad SDK's full-screen content callback that ll hands to the remote (the ad SDK is not
// served); it has nothing to report here.
package com.google.android.gms.internal.ads;

public final class ml {
}

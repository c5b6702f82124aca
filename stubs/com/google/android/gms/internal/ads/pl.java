// Stand-in for the ad SDK's remote interstitial (the ad SDK is not served): no ad content; records each
// show. Tests may subclass it and throw RemoteException to act as a failing remote.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class pl {
    /** Shows asked of any remote. */
    public static int shows;
    /** The activity of this remote's last show. */
    public Object shownOn;

    public adclient.AdResponse e() throws RemoteException {
        return null;
    }

    public void m4(IObjectWrapper activity, ml callback) throws RemoteException {
        shows++;
        shownOn = ObjectWrapper.unwrap(activity);
    }
}

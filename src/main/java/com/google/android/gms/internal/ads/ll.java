/*
 * Adapts a held pl object to the AdWrapperBase API. Each public call forwards to pl, and on
 * RemoteException it passes a fixed message and the exception to mf0.i instead of throwing.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ll extends adformats.AdWrapperBase {
    private final pl a;
    private final String b;
    private final ml c = new ml();

    public ll(pl remote, String adUnitId) {
        this.a = remote;
        this.b = adUnitId;
    }

    @Override
    public final adinfo.AdResponseInfo getResponseInfo() {
        adclient.AdResponse response = null;
        try {
            response = a.e();
        } catch (RemoteException e) {
            mf0.i("#007 Could not call remote method.", e);
        }
        // If the remote call failed, response is still null, and fromResponse receives that null.
        return adinfo.AdResponseInfo.fromResponse(response);
    }

    @Override
    public final void show(Activity activityContext) {
        try {
            a.m4(ObjectWrapper.wrap(activityContext), c);
        } catch (RemoteException e) {
            mf0.i("#007 Could not call remote method.", e);
        }
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad listener, the type handed to AdView.setAdListener and to
 * the interstitial (e.b.b.c.a.h_2). The stand-in ads report only these events; each does nothing
 * unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

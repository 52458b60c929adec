package e.b.b.c.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the Mobile Ads SDK's InterstitialAd: a(unitId) = setAdUnitId, a(listener) =
 * setAdListener; its internal ad a (g_2) loads, tells whether it is loaded and shows.
 */
public final class h_2 {
    public final g_2 a = new g_2();

    public h_2(Context context) {
    }

    /**
     * A second call overwrites the id; the SDK throws.
     */
    public void a(String adUnitId) {
        a.adUnitId = adUnitId;
    }

    public void a(AdListener listener) {
        a.listener = listener;
    }
}

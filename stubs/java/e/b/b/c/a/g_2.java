package e.b.b.c.a;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the Mobile Ads SDK's internal interstitial behind InterstitialAd (h_2). No ad is
 * fetched: a(request) = loadAd reports "loaded" on the main looper after the call returns,
 * b() = isLoaded, c() = show, which reports the ad closed at once (on the main looper).
 */
public final class g_2 {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public AdListener listener;
    public boolean loaded;

    /**
     * Neither the request nor the ad unit id is checked; the SDK throws if the id is unset.
     */
    public void a(f_2 request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}

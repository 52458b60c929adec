package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import e.b.b.c.a.d_2;
import e.b.b.c.a.e_2;

/**
 * Stand-in for the Mobile Ads SDK's banner view. No ad is fetched: it shows a plain grey box with
 * the word "Ad" at the ad size, and a load reports "loaded" to the listener on the main looper
 * after the call returns. a(request) = loadAd, a() = destroy (no more events), b() = pause and
 * c() = resume (nothing to pause).
 */
public class AdView extends FrameLayout {
    public final TextView placeholder;
    public String adUnitId;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
        placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        addView(placeholder);
    }

    /**
     * Can be called repeatedly here; the SDK's AdView throws if the size was already set.
     */
    public void setAdSize(e_2 size) {
        float density = getResources().getDisplayMetrics().density;
        placeholder.setLayoutParams(new LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request and never fails, unlike the SDK, which fetches an ad.
     */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void a() {
        listener = null;
    }

    public void b() {
    }

    public void c() {
    }
}

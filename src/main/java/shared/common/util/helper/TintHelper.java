/*
 * Two unrelated static helpers. One uses a stored flag to decide whether a banner container is
 * shown and filled; the other turns ContentValues into a URL-encoded form string.
 */
package shared.common.util.helper;

import android.content.ContentValues;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import melterio.StoreHelper;

import e.b.b.c.a.d_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class TintHelper {

    /**
     * Requests a banner into the AdView, which the caller has put in its container, and shows the
     * container. A subscriber gets none: the container is hidden (MainActivity.showBannerAd clears
     * the subscription flag before it calls this).
     */
    public static void loadBannerAd(AdView adView, FrameLayout container) {
        // The flag is read through the AdView's own context, so callers pass no separate Context.
        if (StoreHelper.getBooleanPreference(adView.getContext(), "prefIsSubscribedForAd")) {
            container.setVisibility(View.GONE);
            return;
        }
        // A new d_2 is built on every call, and the container is made visible only after adView.a
        // has been given it.
        d_2 request = new d_2.a_2().a();
        adView.a(request);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a form body: each value URL-encoded in UTF-8 as key=value, joined with '&'.
     */
    public static String buildQuery(ContentValues values) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        // The order follows ContentValues' internal map, not insertion order, so callers must not
        // rely on the order of keys.
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            // A separator goes before every pair except the first, so empty ContentValues give an
            // empty string.
            if (query.length() > 0) {
                query.append("&");
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            query.append("=");
            // URLEncoder turns a space into '+' and '&' into %26: name "a b" and note "x&y" give
            // name=a+b&note=x%26y.
            query.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return query.toString();
    }
}

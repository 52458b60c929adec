package billing;

import static best.albanian.television.ui.PurchaseActivityTest.purchase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

import best.albanian.television.AppTestBase;
import best.albanian.television.R;
import best.albanian.television.ui.MainActivity;
import e.a.a.a.p;
import melterio.StoreHelper;

public class BillingManagerTest extends AppTestBase {

    static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    @Test
    public void resultCodesAndPurchaseStateDriveAdsOnMainScreen() throws Exception {
        useApi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        idle();
        RecyclerView settings = main.findViewById(R.id.recyclerView);
        String removeAds = main.getString(R.string.str_settings_remove_ads);
        assertTrue(rows(settings).contains(removeAds));
        BillingManager billing = main.billingClient;

        List<p> paid = Collections.singletonList(purchase("premium_monthly", 0));
        billing.a(0, paid);
        assertEquals(paid, billing.purchases);
        assertTrue(StoreHelper.getBooleanPreference(main, "prefIsSubscribedForAd"));
        assertEquals(View.GONE, main.bannerAdView.getVisibility());
        assertFalse(rows(settings).contains(removeAds));

        List<p> lapsed = Collections.singletonList(purchase("premium_monthly", 2));
        billing.a(1, lapsed);
        billing.a(6, lapsed);
        assertEquals(paid, billing.purchases);
        assertTrue(StoreHelper.getBooleanPreference(main, "prefIsSubscribedForAd"));

        billing.a(0, lapsed);
        assertEquals(lapsed, billing.purchases);
        assertFalse(StoreHelper.getBooleanPreference(main, "prefIsSubscribedForAd"));
        assertEquals(View.VISIBLE, main.bannerAdView.getVisibility());
        assertTrue(rows(settings).contains(removeAds));

        billing.a(0, paid);
        billing.a(0, Collections.<p>emptyList());
        assertTrue(billing.purchases.isEmpty());
        assertFalse(StoreHelper.getBooleanPreference(main, "prefIsSubscribedForAd"));
        assertEquals(View.VISIBLE, main.bannerAdView.getVisibility());
    }
}

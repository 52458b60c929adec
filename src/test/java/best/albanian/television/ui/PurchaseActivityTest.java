/*
 * Tests the purchase screen: its rules text from prefSubscriptionRules, the buy button, and how
 * billingManager.a handles lists of p objects built from JSON. A premium_monthly entry with
 * purchaseState 0 stores the subscriber flag. It also shows a thank-you dialog whose button
 * restarts the app from the splash screen in a cleared task. Any other product, state 2, or an
 * empty list leaves the flag false.
 */
package best.albanian.television.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import best.albanian.television.AppTestBase;
import best.albanian.television.R;
import e.a.a.a.p;
import melterio.StoreHelper;

public class PurchaseActivityTest extends AppTestBase {

    public static p purchase(String product, int state) throws JSONException {
        // Builds JSON holding only productId and purchaseState, with a fixed signature string. For
        // example, ("coins", 0) gives {"productId":"coins","purchaseState":0}.
        return new p("{\"productId\":\"" + product + "\",\"purchaseState\":" + state + "}", "signature");
    }

    boolean subscribed() {
        return StoreHelper.getBooleanPreference(app, "prefIsSubscribedForAd");
    }

    @Test
    public void rulesBuyFlowThankYouAndClose() throws Exception {
        settings("prefSubscriptionRules", "Ad-free for a monthly fee.");
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        assertEquals("Ad-free for a monthly fee.", screen.rulesView.getText().toString());

        screen.removeAdsButton.performClick();
        idle();
        // In the test the buy button starts no activity, shows no dialog and stores nothing. The
        // flag changes only when a result is passed to billingManager.a.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(subscribed());

        screen.billingManager.a(0, Collections.singletonList(purchase("premium_monthly", 0)));
        assertTrue(subscribed());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(screen.getString(R.string.thankyou)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void purchaseStateTwoOtherProductsAndNoPurchasesLeaveNoSubscription() throws Exception {
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Set after the screen is built, so the calls below must actively clear it rather than
        // just never set it.
        flag("prefIsSubscribedForAd", true);
        screen.billingManager.a(0, Arrays.asList(purchase("coins", 0), purchase("premium_monthly", 2)));
        assertFalse(subscribed());

        screen.billingManager.a(0, Collections.singletonList(purchase("coins", 0)));
        assertFalse(subscribed());

        // Set again so the empty list is shown to clear it as well, without any dialog.
        flag("prefIsSubscribedForAd", true);
        screen.billingManager.a(0, Collections.<p>emptyList());
        assertFalse(subscribed());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

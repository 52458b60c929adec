/*
 * Drives the main screen in two tests. The first goes from the splash screen through the
 * disclaimer dialog and a subscription check whose empty result brings back the banner. It then
 * covers bottom navigation between home, favourites and settings, the share and more buttons, and
 * the double-back exit. The second shows the popup ad counting down from popupAdSec seconds to a
 * close button, and checks that subscribers never see it. Both tests write the preferences before
 * building the activity, because the checks depend on values the screen reads while it is set up.
 */
package best.albanian.television.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.screens.FavouritesFragment;
import app.screens.HomeFragment;
import app.screens.SettingsFragment;

import best.albanian.television.AppTestBase;
import best.albanian.television.R;

import e.a.a.a.p;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstRunShowsDisclaimerChecksSubscriptionNavigatesAndExits() throws Exception {
        // isPopupAdEnable is on, yet the popup stays gone below because the subscriber flag is
        // set.
        settings("strDisclaimer", "Streams come from public sources.", "isPopupAdEnable", "1");
        flag("prefIsSubscribedForAd", true);
        // Set before the splash screen runs. The disclaimer still appears because
        // prefIsDisclaimerShown is not yet set.
        flag("prefIsApplicationSecondLaunch", true);
        MainActivity main = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);

        AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(disclaimer.getWindow().getDecorView()).contains("Disclaimer | Streams come from public sources."));
        assertEquals(View.GONE, main.popupAdContainer.getVisibility());
        // Confirming stores prefIsDisclaimerShown. The second test sets it in advance and then
        // sees no dialog.
        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("prefIsDisclaimerShown", false));

        assertEquals(View.GONE, main.bannerAdContainer.getVisibility());
        // An empty list passed to billingClient.a with 0 clears the stored subscriber flag, and
        // the banner becomes visible.
        main.billingClient.a(0, Collections.<p>emptyList());
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("prefIsSubscribedForAd", true));
        assertTrue(main.bannerAdView.isShown());

        assertTrue(fragment(main) instanceof HomeFragment);
        main.findViewById(R.id.navigation_favourites).performClick();
        idle();
        assertTrue(fragment(main) instanceof FavouritesFragment);
        main.findViewById(R.id.navigation_settings).performClick();
        idle();
        assertTrue(fragment(main) instanceof SettingsFragment);
        main.findViewById(R.id.navigation_home).performClick();
        idle();
        assertTrue(fragment(main) instanceof HomeFragment);

        main.findViewById(R.id.imgTBShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the app's package id as a query parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=best.albanian.television"));
        main.findViewById(R.id.imgTBMore).performClick();
        assertEquals(SupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows this toast.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // After three seconds the next press counts as a first press again and only warns. The
        // third press, made right after it, kills the process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void popupAdCountsDownClosesAndSkipsSubscribers() throws Exception {
        settings("isPopupAdEnable", "1", "popupAdSec", "3", "msgPopupAdsTop", "Ad ends in",
                "msgPopupAdsClose", "You can close the ad");
        flag("prefIsDisclaimerShown", true);
        flag("prefIsSubscribedForAd", true);
        // A subscriber gets no popup even though isPopupAdEnable is set.
        MainActivity subscribed = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, subscribed.popupAdContainer.getVisibility());

        flag("prefIsSubscribedForAd", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so everything the screen posted during setup has run before the dialog and the
        // popup are checked.
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, main.popupAdContainer.getVisibility());
        assertEquals("Ad ends in", main.popupTitleView.getText().toString());
        // The countdown starts from popupAdSec, here 3, and may already have ticked, so 03, 02 and
        // 01 are all accepted.
        assertTrue(main.timeText.getText().toString().matches("0[123] Sec"));
        assertEquals(View.INVISIBLE, main.closePopupButton.getVisibility());

        // waitFor sleeps in real time between idles until the timer reveals the close button and
        // swaps the title text.
        waitFor(() -> main.closePopupButton.getVisibility() == View.VISIBLE);
        assertEquals("You can close the ad", main.popupTitleView.getText().toString());
        assertEquals(View.GONE, main.timeText.getVisibility());
        main.closePopupButton.performClick();
        assertEquals(View.GONE, main.popupAdContainer.getVisibility());
    }

    /**
     * Returns whatever fragment the navigation last placed in main_container.
     */
    private static Object fragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}

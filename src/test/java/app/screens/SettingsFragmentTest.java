/*
 * Checks each row of MainActivity's settings tab: the screen, link or dialog it opens, the extras
 * it passes, the rating dialog's two outcomes, and the menu ids the tab does not list. Started
 * activities are taken from the application's queue one at a time, so each check sees only the
 * intent that its own click produced.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import best.albanian.television.AppTestBase;
import best.albanian.television.R;
import best.albanian.television.smileRating.SmileRating;
import best.albanian.television.ui.AboutActivity;
import best.albanian.television.ui.ChangeLanguageActivity;
import best.albanian.television.ui.LibrariesActivity;
import best.albanian.television.ui.MainActivity;
import best.albanian.television.ui.PurchaseActivity;
import best.albanian.television.ui.RequestChannelActivity;
import best.albanian.television.ui.SelectPlayerActivity;
import best.albanian.television.ui.WebPageActivity;

public class SettingsFragmentTest extends AppTestBase {
    MainActivity main;
    RecyclerView list;

    void openSettingsTab() {
        // Stored before the activity is built, so the activity starts with it already set.
        flag("prefIsDisclaimerShown", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_settings).performClick();
        // Lets the fragment transaction started by the tab click run before the list is looked up.
        idle();
        list = main.findViewById(R.id.recyclerView);
    }

    Intent open(int row) {
        clickRow(list, row);
        // Returns null when the row starts no activity, as for the Disclaimer row, which shows a
        // dialog instead.
        return shadowOf(app).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        // The intents here name their class, so the component's class name identifies the screen.
        return intent.getComponent().getClassName();
    }

    @Test
    public void settingsTabRowsOpenTheirScreens() throws Exception {
        // Row 0 starts an ACTION_VIEW intent on an https link, so that scheme is registered before
        // any click.
        handles(Intent.ACTION_VIEW, "https");
        // Each link and the disclaimer text come from these settings, and the assertions below
        // compare against the same values.
        settings("telegramLink", "https://t.me/example", "strDisclaimer", "Streams are third-party.",
                "copyRightPolicyUrl", "https://example.com/copyright", "privacyPolicyUrl", "https://example.com/privacy",
                "tnCUrl", "https://example.com/terms");
        openSettingsTab();
        assertEquals("Settings", texts(main.findViewById(R.id.tvTBTitle)));
        assertEquals("https://t.me/example", open(0).getDataString());
        assertEquals("Join us on Telegram | Remove ads | Libraries | Disclaimer | Copyright policy | Privacy policy"
                + " | Terms and conditions | About us | Rate us", texts(list));
        assertEquals(PurchaseActivity.class.getName(), screen(open(1)));
        assertEquals(LibrariesActivity.class.getName(), screen(open(2)));
        // Row 3 starts nothing; its text is checked in the latest dialog instead.
        assertNull(open(3));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Disclaimer | Streams are third-party."));
        String[][] pages = {{"Copyright policy", "https://example.com/copyright"},
                {"Privacy policy", "https://example.com/privacy"}, {"Terms and conditions", "https://example.com/terms"}};
        for (int i = 0; i < 3; i++) {
            // Rows 4 to 6 map to pages[0] to pages[2]: row 5, for example, must give the Privacy
            // policy title and its link.
            Intent page = open(4 + i);
            assertEquals(WebPageActivity.class.getName(), screen(page));
            assertEquals(pages[i][0], page.getStringExtra("paramTitle"));
            assertEquals(pages[i][1], page.getStringExtra("paramWebLink"));
        }
        assertEquals(AboutActivity.class.getName(), screen(open(7)));
    }

    /** Rate us: Great opens the store listing; a lower rating posts the improvement form's text. */
    @Test
    public void rateUsOpensStoreOrPostsImprovementText() throws Exception {
        String base = useApi();
        // Registers the market scheme so that the store listing intent from a Great rating can be
        // started.
        handles(Intent.ACTION_VIEW, "market");
        openSettingsTab();
        clickRow(list, 8);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        SmileRating smile = rate.findViewById(R.id.ratingBar);
        // The dialog opens at 5, so the first positive click rates Great.
        assertEquals(5, smile.getRating());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=best.albanian.television", shadowOf(app).getNextStartedActivity().getDataString());

        clickRow(list, 8);
        rate = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SmileRating) rate.findViewById(R.id.ratingBar)).getChildAt(2).performClick();
        // Child 2 is Okay, rating 3, which must open the improvement form and not the store.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog form = ShadowAlertDialog.getLatestAlertDialog();
        // All six boxes are ticked; the posted review lists their labels in this order after the
        // rating line.
        for (int id : new int[]{R.id.cbChallan, R.id.cbImprovement, R.id.cbAds, R.id.cbUI, R.id.cbDataUsage, R.id.cbWrongInfo}) {
            form.findViewById(id).performClick();
        }
        // nanoTime makes the text unique, so a line left in reviews.jsonl by an earlier run cannot
        // satisfy the wait below.
        String other = "more news " + System.nanoTime();
        ((EditText) form.findViewById(R.id.etAnyOther)).setText(other);
        form.findViewById(R.id.btnSubmit).performClick();
        // Submitting closes the form at once, before the post completes.
        assertFalse(form.isShowing());
        // The review is one JSON string with escaped newlines: the rating line, each ticked label,
        // then the free text.
        String posted = "\"package_name\":\"best.albanian.television\",\"review\":\"Rating Level: 3\\nChannel Related\\n"
                + "Improvements\\nAds\\nUser Interface\\nData Usage\\nWrong Info\\nAnything else: " + other + "\"";
        waitFor(() -> posted("reviews.jsonl").contains(posted));
        waitFor(() -> "Feedback submitted successfully :)".equals(ShadowToast.getTextOfLatestToast()));

        settings("reviewUrl", base + "/api/none");
        // Called directly, with reviewUrl pointing at a failing path, so the failure toast is
        // checked without going through the dialogs.
        main.submitReview("Rating Level: 1");
        waitFor(() -> "Sorry! Your feedback could not be sent. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The ids the tab lists are clicked above; these are the ones it does not list. */
    @Test
    public void drawerMenuRoutesUnlistedIds() {
        openSettingsTab();
        // Built on the fragment that MainActivity holds as its listener, so the fragment's own
        // routing is exercised.
        SettingsMenuListener menu = new SettingsMenuListener((SettingsFragment) main.listener);
        Class<?>[] screens = {SelectPlayerActivity.class, ChangeLanguageActivity.class, RequestChannelActivity.class};
        for (int id = 102; id <= 104; id++) {
            menu.onItemClick(id);
            // screens[id - 102] pairs each id with its screen: 103 gives index 1,
            // ChangeLanguageActivity.
            assertEquals(screens[id - 102].getName(), screen(shadowOf(app).getNextStartedActivity()));
        }
        menu.onItemClick(113);
        // Id 113 is routed without starting any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Covers the smaller screens with one test each: libraries and credits, about, the web page,
 * support mail through the API stub, player choice, language, the channel request mail, the more
 * menu, and TV help. next reads the application's shadow queue of started activities, which the
 * intents started from these screens are also read from. setting reads a string from the
 * "settings" preferences. Where a screen fires an implicit intent, handles first installs a viewer
 * for that action and scheme so the intent has an activity to resolve to.
 */
package best.albanian.television.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import best.albanian.television.AppTestBase;
import best.albanian.television.R;

public class ScreensTest extends AppTestBase {

    Intent next() {
        // Removes the oldest started intent from the queue, so each call returns the next one.
        return shadowOf(app).getNextStartedActivity();
    }

    String setting(String key) {
        // Returns null when the key was never written.
        return app.getSharedPreferences("settings", 0).getString(key, null);
    }

    @Test
    public void librariesOpenCreditsAndFreepikLink() throws Exception {
        handles(Intent.ACTION_VIEW, "https");
        LibrariesActivity libraries = Robolectric.buildActivity(LibrariesActivity.class).setup().get();
        RecyclerView list = libraries.findViewById(R.id.recyclerView);
        // Row 0 opens the credits screen. The click also lays the list out, so texts can read
        // every row.
        clickRow(list, 0);
        assertEquals("Material Icons | Apache License | Freepik | Icons made by Freepik from www.flaticon.com"
                + " | Undraw MIT Licence | Lena Sample", texts(list));
        // follow consumes the credits intent, so the next call to next returns the one from row 1.
        CreditsActivity credits = follow(libraries, CreditsActivity.class);
        assertEquals("Material Icons", texts(credits.findViewById(R.id.licences2)));
        assertEquals(libraries.getString(R.string.lic_material_icon), texts(credits.findViewById(R.id.tvLicenceText)));
        // Row 1 opens an outside https link instead of a screen, which handles made resolvable
        // above.
        clickRow(list, 1);
        assertEquals("https://www.freepik.com", next().getDataString());
    }

    @Test
    public void aboutShowsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", texts(about.findViewById(R.id.tvVersion)));
    }

    @Test
    public void webPageLoadsPolicyOrShowsNoInternet() {
        Intent intent = new Intent(app, WebPageActivity.class).putExtra("paramTitle", "Privacy policy")
                .putExtra("paramWebLink", "https://example.com/privacy");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertEquals("Privacy policy", texts(page.findViewById(R.id.toolBar)));
        assertEquals("https://example.com/privacy", shadowOf(page.webView).getLastLoadedUrl());
        // The shadow WebView never finishes a load, so the client's onPageFinished is called by
        // hand, and the view is visible afterwards.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://example.com/privacy");
        assertEquals(View.VISIBLE, page.webView.getVisibility());

        // With no active network, a newly built screen loads no URL, hides the web view and shows
        // the no-internet status.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.webView.getVisibility());
        assertEquals("No internet connection | Please check your internet connection and try again.",
                texts(page.findViewById(R.id.llStatus)));
    }

    @Test
    public void supportPostsFeedbackMail() throws Exception {
        useApi();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // nanoTime makes the subject unique, so the contains check matches this test's mail and
        // not one already in the file.
        String subject = "Picture freezes " + System.nanoTime();
        ((TextView) support.findViewById(R.id.tvFeedbackTitle)).setText(subject);
        ((TextView) support.findViewById(R.id.tvFeedbackMessage)).setText("On channel two");
        support.findViewById(R.id.btnSubmit).performClick();
        // A cleared title input is taken as the sign that sending has finished. The mail goes to
        // the stub's mail endpoint that useApi set.
        waitFor(() -> support.titleInput.getText().length() == 0);
        String mails = posted("mails.jsonl");
        // Expects the recipient address and name from paramToEmail and paramToName, a fixed
        // subject, and a plain-text body joining the title and message with a newline.
        assertTrue(mails, mails.contains("\"to\":[{\"email\":\"support@example.com\",\"name\":\"Support\"}],\"subject\":"
                + "\"Support request\"}],\"content\":[{\"type\":\"text/plain\",\"value\":\"Improve At: " + subject
                + "\\nSupport For: On channel two\"}]"));
    }

    @Test
    public void selectPlayerStoresInstalledOrOffersInstall() throws Exception {
        handles(Intent.ACTION_VIEW, "https");
        // Only the package behind row 2 is installed, so row 1 takes the not-installed path.
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(app.getPackageManager()).installPackage(vlc);
        SelectPlayerActivity select = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        clickRow(list, 1);
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(install.getWindow().getDecorView()).startsWith("MX Player | MX Player is not available in your device."));
        // Confirming the dialog dismisses it and opens the store page through the https viewer,
        // and stores no selection.
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(install.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad", next().getDataString());
        assertNull(setting("prefSelectedPlayer"));

        // An installed player is stored by package and by display name, and the screen closes.
        clickRow(list, 2);
        assertEquals("org.videolan.vlc", setting("prefSelectedPlayer"));
        assertEquals("VLC Player", setting("prefSelectedPlayerName"));
        assertTrue(select.isFinishing());
    }

    @Test
    public void changeLanguageStoresAndAppliesLocale() {
        Locale before = Locale.getDefault();
        // Starts from French so the switch to "sq" shows up in Locale.getDefault. The finally
        // block restores the default, which is global to the JVM and would otherwise carry into
        // later tests.
        Locale.setDefault(Locale.FRENCH);
        try {
            ChangeLanguageActivity language = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
            clickRow(language.findViewById(R.id.recyclerView), 0);
            assertEquals("sq", setting("prefSelectedLanguage"));
            // The choice is stored twice: once in the settings file and once under a locale helper
            // key in the default preferences.
            assertEquals("sq", PreferenceManager.getDefaultSharedPreferences(app).getString("Locale.Helper.Selected.Language", null));
            assertEquals("sq", Locale.getDefault().getLanguage());
            // Resources follow the new locale, so even the system cancel string comes back in that
            // language.
            assertEquals("Anulo", language.getString(android.R.string.cancel));
            assertTrue(language.isFinishing());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void requestChannelWritesSupportMail() throws Exception {
        handles(Intent.ACTION_SENDTO, "mailto");
        settings("supportMailId", "channels@example.com");
        RequestChannelActivity request = Robolectric.buildActivity(RequestChannelActivity.class).setup().get();
        // The button sends an ACTION_SENDTO with a bare mailto: URI and the supportMailId address
        // in EXTRA_EMAIL.
        request.findViewById(R.id.sendDesign).performClick();
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"channels@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void moreRowsOpenTheirScreens() throws Exception {
        handles(Intent.ACTION_VIEW, "market");
        // Rows 1 and 2 pass these URLs to WebPageActivity in paramWebLink.
        settings("privacyPolicyUrl", "https://example.com/privacy", "tnCUrl", "https://example.com/terms");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerView);
        clickRow(list, 0);
        // Texts are read after the first click because the click is what lays the list out.
        assertEquals("Libraries | Privacy policy | Terms and conditions | About us | Rate us", texts(list));
        assertEquals(LibrariesActivity.class.getName(), next().getComponent().getClassName());
        clickRow(list, 1);
        assertEquals("https://example.com/privacy", next().getStringExtra("paramWebLink"));
        clickRow(list, 2);
        Intent terms = next();
        assertEquals(WebPageActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("Terms and conditions", terms.getStringExtra("paramTitle"));
        assertEquals("https://example.com/terms", terms.getStringExtra("paramWebLink"));
        clickRow(list, 3);
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        // The last row opens the app's store page with the market scheme, which handles registered
        // above.
        clickRow(list, 4);
        assertEquals("market://details?id=best.albanian.television", next().getDataString());
    }

    @Test
    public void tvSupportShowsHelp() {
        // Reads everything under android.R.id.content, the root that holds the activity's own
        // layout.
        TVSupportActivity tv = Robolectric.buildActivity(TVSupportActivity.class).setup().get();
        assertEquals("TV support | For help with watching on a TV, write to us from the Support page.",
                texts(tv.findViewById(android.R.id.content)));
    }
}

package best.albanian.television.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import best.albanian.television.AppTestBase;

import com.parse.ParseInstallation;
import com.parse.ParseObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstRunSavesDefaultsRegistersInstallationAndOpensMain() throws Exception {
        String id = ParseInstallation.getCurrentInstallation().getInstallationId();
        assertFalse(stored(id));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("best.albanian.television", app.getSharedPreferences("settings", 0).getString("prefSelectedPlayer", null));
        assertEquals("en", app.getSharedPreferences("settings", 0).getString("prefSelectedLanguage", null));
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("prefIsApplicationSecondLaunch", false));

        waitFor(splash::isFinishing);
        follow(splash, MainActivity.class);
        assertTrue(stored(id));
    }

    @Test
    public void laterRunAsksForSettingsAtOnce() {
        flag("prefIsApplicationSecondLaunch", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        follow(splash, MainActivity.class);
        assertEquals("", app.getSharedPreferences("settings", 0).getString("prefSelectedPlayer", ""));
    }

    @Test
    public void savedSettingsRaiseTheUpdateDialogs() {
        String link = "https://example.com/update";
        handles(Intent.ACTION_VIEW, "https");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.saveSettings(rows("forceUpdate", "1", "updateTitle", "New version", "updateMsg", "Please update",
                "updatePositiveButton", "Update", "updateNegativeButton", "Later", "updateActionLink", link));
        AlertDialog forced = dialog();
        assertTrue(texts(forced.getWindow().getDecorView()).contains("New version | Please update"));
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        forced.onBackPressed();
        idle();
        assertTrue(forced.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertTrue(app.getSharedPreferences("settings", 0).getLong("preLastUpdateDate", 0) > 0);

        splash.saveSettings(rows("forceUpdate", "0", "playStoreUpdate", "2"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
        assertTrue(splash.isFinishing());

        splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.saveSettings(rows("playStoreUpdate", "2"));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        follow(splash, MainActivity.class);

        splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.saveSettings(rows("playStoreUpdate", "1"));
        follow(splash, MainActivity.class);

        splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.saveSettings(Collections.emptyList());
        follow(splash, MainActivity.class);
    }

    private static boolean stored(String installationId) throws Exception {
        URL url = new URL("http://127.0.0.1:1337/parse/classes/_Installation?where="
                + URLEncoder.encode("{\"installationId\":\"" + installationId + "\"}", "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("X-Parse-Application-Id", "albaniantv");
        connection.setRequestProperty("X-Parse-Master-Key", "albaniantv-local-master-key");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8").contains("\"installationId\":\"" + installationId + "\"");
        }
    }

    private static List<ParseObject> rows(String... keyValues) {
        List<ParseObject> rows = new ArrayList<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            ParseObject row = new ParseObject("Setting");
            row.put("prefKey", keyValues[i]);
            row.put("prefValue", keyValues[i + 1]);
            rows.add(row);
        }
        return rows;
    }

    private static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}

package melterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import best.albanian.television.AppTestBase;

public class StoreHelperTest extends AppTestBase {

    @Test
    public void parsesAndFormatsSeconds() {
        assertEquals(12, (int) StoreHelper.parseIntOrZero("12"));
        assertEquals(-3, (int) StoreHelper.parseIntOrZero("-3"));
        for (String bad : new String[]{null, "", "  ", "5s", " 12 ", "99999999999"}) {
            assertEquals(bad, 0, (int) StoreHelper.parseIntOrZero(bad));
        }
        assertEquals("00 Sec", StoreHelper.formatSeconds(0));
        assertEquals("09 Sec", StoreHelper.formatSeconds(9));
        assertEquals("10 Sec", StoreHelper.formatSeconds(10));
    }

    @Test
    public void blankStringsCountAsEmptySettings() {
        assertFalse(StoreHelper.isNotEmpty(null));
        assertFalse(StoreHelper.isNotEmpty(" \t"));
        assertTrue(StoreHelper.isNotEmpty(" a "));
        assertEquals("", StoreHelper.getStringPreference(app, "telegramLink"));
        assertFalse(StoreHelper.getBooleanPreference(app, "prefIsSubscribedForAd"));
        assertTrue(StoreHelper.saveStringPreference(app, "https://t.me/x", "telegramLink"));
        assertEquals("https://t.me/x", StoreHelper.getStringPreference(app, "telegramLink"));
        StoreHelper.saveStringPreference(app, "   ", "telegramLink");
        assertEquals("", StoreHelper.getStringPreference(app, "telegramLink"));
        StoreHelper.saveStringPreference(app, null, "tnCUrl");
        assertEquals("", app.getSharedPreferences("settings", 0).getString("tnCUrl", null));
    }
}

/*
 * Gives every Robolectric test in the app one shared setup. Before each test it takes the fresh
 * application, clears the favourites database singleton and registers the Picasso provider. After
 * each class it stops the local API server. Tests write remote settings into the private
 * "settings" preferences with settings and flag, or call useApi to start the stub server and point
 * every API key at it. The other helpers drive the UI, wait for background work by sleeping and
 * idling the main looper, read back what the stub wrote under API_OUT, and flatten visible texts
 * into one string for equality checks.
 */
package best.albanian.television;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.database.FavouriteDb;
import stubs.api.ApiServer;

/**
 * What the tests share: the host's part (the manifest's Picasso provider, which Robolectric does not
 * create), the remote settings as the config would store them, the local API replacement and
 * waiting for background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static HttpServer api;
    /**
     * Directory that ApiServer.start is told to write into. posted reads files from it, resolved
     * against the working directory.
     */
    public static final Path API_OUT = Paths.get("target", "api-test");

    /**
     * Set in setUpHost before every test body, because Robolectric hands each test its own
     * application.
     */
    public Application app;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // The database singleton would keep the previous test's application
        FavouriteDb.instance = null;
        Robolectric.setupContentProvider(PicassoProvider.class, "best.albanian.television.com.squareup.picasso");
    }

    @AfterClass
    public static void stopApi() {
        if (api != null) {
            // A delay of 0 makes stop return without waiting for open exchanges to finish.
            api.stop(0);
            api = null;
        }
    }

    /** Starts the API replacement (once a class) and stores the settings that point the app at it. */
    public String useApi() throws Exception {
        if (api == null) {
            // Port 0 lets the system choose a free port, which is read back from the server
            // address below, so no fixed port has to be free.
            api = ApiServer.start(0, Paths.get("stubs", "api", "data.json"), API_OUT);
        }
        String base = "http://127.0.0.1:" + api.getAddress().getPort();
        // Maps the app's response keys onto the field names in the stub's data file. The image
        // prefix and the review and mail endpoints are also set to this server, so those requests
        // go to the stub too.
        settings("versionType", "api", "requestUrl", base + "/api/tv", "paramCategory", "category",
                "respRootArray", "data", "respStatus", "status", "respCategoryID", "category_id",
                "respCategoryName", "category_name", "respCategoryImage", "category_image",
                "imagePrefix", base + "/img/", "respChannelID", "channel_id", "respChannelName", "channel_name",
                "respChannelUrl", "channel_url", "respChannelFormat", "channel_format",
                "respChannelImage", "channel_image", "respChannelDescription", "channel_description",
                "paramToken", "local-token", "reviewUrl", base + "/api/review",
                "requestMailURL", base + "/api/mail", "mailApiKey", "local-mail-key",
                "paramToEmail", "support@example.com", "paramToName", "Support");
        return base;
    }

    /** Key, value pairs into the private "settings" file, as the remote config stores them. */
    public void settings(String... keyValues) {
        SharedPreferences.Editor editor = app.getSharedPreferences("settings", 0).edit();
        // Reads the arguments two at a time as key and value. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and a repeated key ends up with its
        // later value.
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        // commit writes synchronously, so the app sees the values as soon as this returns.
        editor.commit();
    }

    /**
     * Stored with putBoolean because getBoolean throws ClassCastException when the key holds a
     * string.
     */
    public void flag(String key, boolean value) {
        app.getSharedPreferences("settings", 0).edit().putBoolean(key, value).commit();
    }

    public static void idle() {
        // Runs the tasks that are due now on the main looper. Delayed tasks stay queued until the
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background HTTP and Parse work included). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times with 50 ms sleeps, about 15 seconds in all. It idles the looper on
        // each pass so that results posted from background threads get handled on the main thread.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checks once more after the loop, so a condition that turned true on the last idle still
        // passes; otherwise the test fails with this message.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** The next activity the given one started, launched as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Removes the intent from the shadow's queue, so a second call returns the activity
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " but got " + intent,
                intent != null && intent.getComponent() != null
                        && type.getName().equals(intent.getComponent().getClassName()));
        // setup drives the activity through create, start, postCreate, resume and visible, using
        // the intent that was actually started.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays a list out so its rows exist, then clicks the row at the position. */
    public static void clickRow(RecyclerView list, int position) {
        // Uses a fixed 1080 by 4000 size because the list creates no view holders until it is
        // measured and laid out. A position whose row does not fit in 4000 px has no holder, and
        // the click then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles so that anything the click posts to the main looper has run before the caller
        // checks.
        idle();
    }

    /** Installs a stand-in app that handles the action for the scheme, as a browser or store would. */
    public static void handles(String action, String scheme) {
        // Creates one package per scheme, so calls for "https" and "market" create two separate
        // viewers. addActivityIfNotPresent keeps a single activity per scheme when called twice.
        ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves implicit intents only against filters that carry
        // CATEGORY_DEFAULT, so the filter needs it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(viewer, filter);
    }

    /** What the API replacement has kept in the named file so far. */
    public static String posted(String name) {
        try {
            // Returns an empty string when the file was never written or any read fails, so
            // callers' contains checks fail on empty text instead of throwing.
            return new String(Files.readAllBytes(API_OUT.resolve(name)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Every visible text under the view, joined by " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children, so only what a
        // user could see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out and add no separator. For example, a title "A", an empty label
        // and a body "B" give "A | B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

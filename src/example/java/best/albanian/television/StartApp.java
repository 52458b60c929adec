/*
 * Drives the app under Robolectric one screen at a time. start builds the launcher activity and
 * then loops: settle runs the main looper until that activity starts another one, show prints the
 * texts and draws the decor view into a PNG, and the intent settle returned becomes the next
 * activity. The chain ends when an activity starts nothing within the wait, or starts an intent
 * that has no component. Screen numbers count from 1 and appear in both the printed line and the
 * file name.
 */
package best.albanian.television;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import best.albanian.television.ui.SplashActivity;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as Android would: the launcher activity first, then each
 * activity the app starts. It prints every screen's activity and visible texts and saves a picture
 * of it under target/screens/. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Walks the whole chain of activities in one test. No assertion is made, so the test fails
     * only if an exception escapes, for example when a class cannot be found or an activity
     * crashes during setup.
     */
    @Test
    public void start() throws Exception {
        // The host's part: the provider the manifest declares
        Robolectric.setupContentProvider(PicassoProvider.class, "best.albanian.television.com.squareup.picasso");
        // A MAIN/LAUNCHER intent, so that SplashActivity receives the same action and category it
        // would get from a home-screen launch.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() moves the activity through create, start, postCreate, resume and visible before
        // it is read back.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        for (int screen = 1; activity != null; screen++) {
            // settle must run before show, so the picture and texts reflect work done after setup,
            // such as loaded data or a dialog that was shown.
            Intent next = settle(activity);
            show(activity, screen);
            // The next class is loaded by the name in the intent's component. asSubclass throws if
            // that class is not an Activity. The previous activity is neither finished nor
            // destroyed here.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Lets the app's own work run for up to ten seconds; gives the next activity it started. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // At most 100 rounds with a 100 ms sleep each, which gives the ten-second limit. The sleep
        // lets other threads run and post their results to the main looper before the next idle.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the shadow's queue, so each started
            // intent is seen only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // An intent with no component, such as an implicit view intent, names no class to
                // build, so it ends the chain in the same way as a timeout.
                return next.getComponent() != null ? next : null;
            }
            Thread.sleep(100);
        }
        // Nothing was started within the rounds, so null is returned and the loop in start stops
        // after this screen is shown.
        return null;
    }

    /**
     * Prints the screen's activity name and every visible text, including those of a showing
     * dialog, then renders the activity's own window into a PNG. The dialog's window is not part
     * of the picture.
     */
    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Only the most recently created dialog is checked, and one that has already been
        // dismissed is left out because of the isShowing test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("\n  [dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + texts);
        // An exact 1080×1920 measure and layout, so the picture has the same size whatever the
        // window size is. Without layout, views would keep zero bounds and draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Drawing real pixels into this bitmap relies on the NATIVE graphics mode declared on the
        // class.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory. For example, screen 2 shown by MainActivity
        // gives target/screens/2-MainActivity.png, which overwrites any file from an earlier run.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        // The result of mkdirs is ignored. It is false when the folder already exists, which is
        // fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }

    /**
     * Depth-first walk that appends texts in child order. A view that is not VISIBLE is skipped
     * along with its whole subtree, so texts inside a GONE or INVISIBLE parent never appear.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button and EditText extend TextView, so their labels and contents are collected too.
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

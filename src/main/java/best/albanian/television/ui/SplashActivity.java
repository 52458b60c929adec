/*
 * Startup screen with no layout of its own; it decides where the app goes next. On the first run
 * it stores defaults and saves the Parse installation, and InstallationSaveCallback continues from
 * there. On later runs it queries a Parse class for key/value settings and gives
 * ConfigFindCallback the activity. Saved settings then pass through the forceUpdate and
 * playStoreUpdate checks, which lead to a blocking update dialog, a dismissible one, or
 * MainActivity. Every path that shows no dialog ends in openMainActivity, which finishes the
 * splash.
 */
package best.albanian.television.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import best.albanian.television.R;

import melterio.StoreHelper;
import app.common.core.crypto.ResourceCipher;
import app.common.core.listeners.InstallationSaveCallback;
import app.common.core.listeners.ConfigFindCallback;
import app.common.core.listeners.UpdateCancelListener;
import app.common.core.listeners.UpdateActionListener;

import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Date;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initializeApp();
    }

    public void initializeApp() {
        // Hides the soft keyboard if a view has focus. Any exception here is swallowed so startup
        // always continues.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputManager != null) {
                View currentFocusedView = getCurrentFocus();
                if (currentFocusedView != null) {
                    inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }

        // The first-run branch sets this flag to true, so it runs only once. The player and
        // language defaults it stores are read later by other screens.
        boolean isApplicationSecondLaunch = StoreHelper.getBooleanPreference(this, "prefIsApplicationSecondLaunch");
        if(isApplicationSecondLaunch) {
            fetchConfig();
        } else {
            StoreHelper.saveStringPreference(this, "best.albanian.television", "prefSelectedPlayer");
            StoreHelper.saveStringPreference(this, "en", "prefSelectedLanguage");
            StoreHelper.saveBoolean(this, true, "prefIsApplicationSecondLaunch");

            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            InstallationSaveCallback callback = new InstallationSaveCallback(this);
            // This branch neither fetches the config nor opens MainActivity itself; the next step
            // depends on InstallationSaveCallback.
            installation.saveInBackground(callback);
        }
    }

    /**
     * Static forwarder to fetchConfig for callers that hold only the activity.
     */
    public static void requestConfig(SplashActivity activity) {
        activity.fetchConfig();
    }

    public final void fetchConfig() {
        try {
            // The Parse class name is obtained by applying ResourceCipher.decode twice to a string
            // resource. Any exception from this or from starting the query is logged, and the app
            // goes straight to MainActivity.
            String configClassName = ResourceCipher.decode(ResourceCipher.decode(getString(R.string.google_login_hash_key)));
            ParseQuery<ParseObject> parseQuery = new ParseQuery<>(configClassName);
            parseQuery.findInBackground(new ConfigFindCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            openMainActivity();
        }
    }

    /**
     * Each object contributes one entry: its "prefKey" is the key and its "prefValue" the value,
     * all committed with a single apply. If a key repeats, the last object's value wins. A null or
     * empty result skips the update checks.
     */
    public void saveSettings(List<ParseObject> objects) {
        if(objects != null && objects.size() > 0) {
            SharedPreferences.Editor preferenceEditor =  getSharedPreferences("settings", MODE_PRIVATE).edit();
            for (ParseObject object : objects) {
                String prefKey = object.getString("prefKey");
                String prefValue = object.getString("prefValue");
                preferenceEditor.putString(prefKey, prefValue);
            }
            preferenceEditor.apply();

            // Stores the time of this successful refresh, in milliseconds since the epoch, under
            // "preLastUpdateDate".
            long currentDate = new Date().getTime();
            StoreHelper.saveLong(this, currentDate, "preLastUpdateDate");

            checkForceUpdate();
        } else {
            openMainActivity();
        }
    }

    public void checkForceUpdate() {
        String forceUpdate = StoreHelper.getStringPreference(this, "forceUpdate");
        // Only "1", ignoring case, forces the blocking dialog; any other value moves on to the
        // store version check.
        if(forceUpdate.equalsIgnoreCase("1")) {
            showUpdateDialog(true);
        } else {
            checkStoreUpdate();
        }
    }

    public void checkStoreUpdate() {
        // The stored text is parsed as an integer version code, and zero or less skips the
        // comparison. Example: stored "42" with an installed versionCode of 40 shows the optional
        // dialog, while 42 or higher opens MainActivity.
        int playStoreVersionCode = Integer.parseInt(StoreHelper.getStringPreference(this, "playStoreUpdate"));
        if(playStoreVersionCode > 0) {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                int currentVersionCode = packageInfo.versionCode;
                if(currentVersionCode < playStoreVersionCode) {
                    showUpdateDialog(false);
                } else {
                    openMainActivity();
                }
            } catch (PackageManager.NameNotFoundException e) {
                openMainActivity();
            }
        } else {
            openMainActivity();
        }
    }

    /**
     * The title, message, button texts and link all come from stored preferences. The positive
     * button passes the link to UpdateActionListener.
     */
    public void showUpdateDialog(boolean forceUpdate) {
        String title = StoreHelper.getStringPreference(this, "updateTitle");
        String message = StoreHelper.getStringPreference(this, "updateMsg");
        String positiveButton = StoreHelper.getStringPreference(this, "updatePositiveButton");
        String negativeButton = StoreHelper.getStringPreference(this, "updateNegativeButton");
        String link = StoreHelper.getStringPreference(this, "updateActionLink");

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButton, new UpdateActionListener(this, link));
        // A forced update offers no way to dismiss the dialog
        if (!forceUpdate) {
            builder.setNegativeButton(negativeButton, new UpdateCancelListener(this));
        }
        // setCancelable also controls Back presses and taps outside the dialog, which leaving out
        // the negative button alone would not block.
        builder.setCancelable(!forceUpdate);
        builder.show();
    }

    /**
     * Finishing removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    public void openMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}

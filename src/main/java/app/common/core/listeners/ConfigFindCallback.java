/*
 * Parse query callback that hands the result back to SplashActivity. On success the whole list
 * goes to saveSettings, even when it is empty. On any ParseException, settings are skipped and the
 * main screen opens directly.
 */
package app.common.core.listeners;

import best.albanian.television.ui.SplashActivity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * The remote settings rows go to saveSettings; an error opens the main screen.
 */
public class ConfigFindCallback implements FindCallback<ParseObject> {
    public final SplashActivity activity;

    public ConfigFindCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        // A null exception is the success signal. objects is passed on without a null or size
        // check.
        if (e == null) {
            activity.saveSettings(objects);
        } else {
            activity.openMainActivity();
        }
    }
}

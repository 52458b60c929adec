/*
 * Click handler for the update dialog. It passes the stored link to StoreHelper.openUrl and then
 * closes the activity it was built with.
 */
package app.common.core.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import melterio.StoreHelper;

/**
 * The update dialog's action button: opens the update link and finishes the screen.
 */
public class UpdateActionListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String link;

    public UpdateActionListener(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StoreHelper.openUrl(activity, link);
        // finish runs right after openUrl returns, whatever that call did, so this screen closes
        // even if the link could not be opened.
        activity.finish();
    }
}

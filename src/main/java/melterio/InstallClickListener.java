/*
 * Handles the Install button of the dialog from StoreHelper.showInstallDialog by cancelling the
 * dialog and opening the store page for the package given at construction.
 */
package melterio;

import android.content.Context;
import android.content.DialogInterface;

public final class InstallClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String packageName;

    public InstallClickListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        StoreHelper.openPlayStore(context, packageName);
    }
}

/*
 * Close button of the purchase screen; a tap delegates to PurchaseActivity.goBack, which is given
 * the activity held here.
 */
package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.PurchaseActivity;

public class PurchaseCloseListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public PurchaseCloseListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.goBack(activity);
    }
}

/*
 * Remove-ads button handler: a tap starts the purchase flow through
 * PurchaseActivity.startPurchase, passing the activity given to the constructor.
 */
package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.PurchaseActivity;

public class RemoveAdsClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public RemoveAdsClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.startPurchase(activity);
    }
}

package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.PurchaseActivity;

public class PurchaseRestoreListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public PurchaseRestoreListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.startPurchase(activity);
    }
}

package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Play Billing 1.2.2's ProxyBillingActivity. There is no store to start the buy
 * intent with, so it finishes at once and reports nothing: the buy flow never completes.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

/*
 * A screen with one button that buys the remove-ads product through billing.BillingClient and
 * reports the outcome in a status line. A paid result writes true into two separate preference
 * files, one for native ads and one for interstitials. Nothing here ever writes false, so an
 * unpaid result leaves any earlier flags as they were.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import billing.BillingClient;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Remove ads. The purchase goes through the billing service; only a paid purchase sets the
 * remove-ads flags that _LogoScreen, _FirstScreen and the remotes read.
 */
public class InAppActivity extends Activity {
    BillingClient billingClient;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app);
        billingClient = new BillingClient();
        statusText = (TextView) findViewById(R.id.txt_in_app_status);
        Button removeAds = (Button) findViewById(R.id.btn_remove_ads);
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each flag lives in its own file under its own key, so a reader must open exactly
                // that file name and key to see the purchase.
                billingClient.purchase(InAppActivity.this, "utrc_tv_remove_ads", new BillingClient.PurchaseListener() {
                    @Override
                    public void onPurchaseResult(boolean paid) {
                        if (paid) {
                            // apply() writes asynchronously, so the status text updates without
                            // waiting for the disk.
                            getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE).edit().putBoolean("utrc_tv_remove_native_ads_id", true).apply();
                            getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE).edit().putBoolean("utrc_tv_remove_interstitial_ads_id", true).apply();
                            statusText.setText(R.string.in_app_paid);
                        } else {
                            statusText.setText(R.string.in_app_unpaid);
                        }
                    }
                });
            }
        });
    }
}

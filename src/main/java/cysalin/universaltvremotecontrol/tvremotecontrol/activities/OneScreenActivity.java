/*
 * A screen with a single Rate button that opens the app's store listing through a VIEW intent and
 * then closes itself.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Rate us, for phones the store page is not opened for at once: it asks, and Rate opens the store
 * page.
 */
public class OneScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_screen);
        Button rate = (Button) findViewById(R.id.btn_rate_one_screen);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=example.universal.tv.remote.control");
                startActivity(new Intent("android.intent.action.VIEW", uri));
                // finish() removes this screen, so going back from the store lands on the screen
                // beneath it rather than on this prompt.
                finish();
            }
        });
    }
}

/*
 * Sets the consent layout, then hands itself and a callback to f_2.b. When that callback runs, it
 * logs any error it received and moves on to _FirstScreen.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

import w5.f_2;

/**
 * Shows the consent form again. _FirstScreen finishes when it opens this screen, so home is
 * opened again once the form is dismissed.
 */
public class _Consent_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        f_2.b(this, error -> {
            // A null error still continues to _FirstScreen; only a non-null one is logged first,
            // under the tag ContentValues.
            if (error != null)
                Log.w("ContentValues", String.format("%s: %s", error.a(), error.b()));
            startActivity(new Intent(_Consent_activity.this, _FirstScreen.class));
            finish();
        });
    }
}

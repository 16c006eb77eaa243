/*
 * Shows the static help layout and does nothing else; all of its content comes from
 * activity_info_help.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.os.Bundle;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Help: how to use the IR and the Wi-Fi remotes.
 */
public class Info_help extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_help);
    }
}

/*
 * Shows the jvc_models screen and registers this activity as the click listener of its three model
 * buttons. Clicks reach onClick, whose switch on the view id has only a default case that breaks.
 * Back finishes the activity.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class JVC_Models extends Activity implements View.OnClickListener {

    Button jvc542Button, jvc670Button, jvc728Button;

    @Override
    public void onBackPressed(){

        super.onBackPressed();

        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {





            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise they return null
        // and the setOnClickListener calls throw.
        setContentView(R.layout.jvc_models);

        jvc542Button = (Button) findViewById(R.id.jvc542);
        jvc542Button.setOnClickListener(this);

        jvc670Button = (Button) findViewById(R.id.jvc670);
        jvc670Button.setOnClickListener(this);

        jvc728Button = (Button) findViewById(R.id.jvc728);
        jvc728Button.setOnClickListener(this);

    }
}

/*
 * Lists Pioneer TV models on the shared tv_models layout, relabels seven buttons at runtime and
 * routes all their clicks through one onClick. Each case in the switch starts one remote Activity
 * and turns the pressed button's text green, marking the models already opened.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class PioneerTV_models extends Activity implements View.OnClickListener {

    Button cuSd110Button;
    Button cuSd092Button;
    Button cuSd100Button;
    Button cuS0074Button;
    Button axd1459Button;
    Button pro510Button;
    Button axd1458Button;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_models);

        // The layout's generic ids get their model labels here; RemoteModels uses the same layout
        // without relabelling it.
        cuSd110Button = (Button) findViewById(R.id.button);
        cuSd110Button.setOnClickListener(this);
        cuSd110Button.setText("Model: CU-SD110");

        cuSd092Button = (Button) findViewById(R.id.button10);
        cuSd092Button.setOnClickListener(this);
        cuSd092Button.setText("Model: CU-SD092");

        cuSd100Button = (Button) findViewById(R.id.button11);
        cuSd100Button.setOnClickListener(this);
        cuSd100Button.setText("Model: CU-SD100");

        cuS0074Button = (Button) findViewById(R.id.button12);
        cuS0074Button.setOnClickListener(this);
        cuS0074Button.setText("Model: CU-S0074");

        axd1459Button = (Button) findViewById(R.id.button13);
        axd1459Button.setOnClickListener(this);
        axd1459Button.setText("Model: AXD-1459");

        pro510Button = (Button) findViewById(R.id.button14);
        pro510Button.setOnClickListener(this);
        pro510Button.setText("Model: PRO-510");

        axd1458Button = (Button) findViewById(R.id.button15);
        axd1458Button.setOnClickListener(this);
        axd1458Button.setText("Model: AXD-1458");

    }

    @Override
    public void onClick(View v) {
        // Cases are keyed by view id, not by field, so a button's label and the Activity it opens
        // need not match; for example, the CU-SD110 button opens PioneerPro610TV.
        switch (v.getId()) {
            case R.id.button:
                Intent intent1 = new Intent(this, PioneerPro610TV.class);
                startActivity(intent1);
                // The colour is set after startActivity, which returns at once; the green text
                // shows when the user comes back to this list while it still exists.
                cuSd110Button.setTextColor(Color.GREEN);
                break;
            case R.id.button10:
                Intent intent10 = new Intent(this, PioneerPro117.class);
                startActivity(intent10);
                cuSd092Button.setTextColor(Color.GREEN);
                break;
            case R.id.button11:
                Intent intent11 = new Intent(this, PioneerPro119.class);
                startActivity(intent11);
                cuSd100Button.setTextColor(Color.GREEN);
                break;
            case R.id.button12:
                Intent intent12 = new Intent(this, PioneerPro107.class);
                startActivity(intent12);
                cuS0074Button.setTextColor(Color.GREEN);
                break;
            case R.id.button13:
                Intent intent13 = new Intent(this, PioneerPro1000.class);
                startActivity(intent13);
                axd1459Button.setTextColor(Color.GREEN);
                break;
        }
    }
}

/*
 * Shows the tv_models layout as a model list without relabelling it, so the buttons keep the
 * layout's own texts. All seven buttons share one click handler; a press on R.id.button starts
 * TS_Series and turns that button's text green.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class RemoteModels extends Activity implements View.OnClickListener {

    Button tv61KpOneButton;
    Button tsSeriesButton;
    Button tv61KpTwoButton;
    Button tvKvu2120vButton;
    Button tu1041Button;
    Button tvGenericButton;
    Button tvMnKv13v50Button;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_models);

        // These lines alone pair fields with ids, and the field names do not follow id order;
        // onClick routes by id, so renaming a field does not change where a press goes.
        tsSeriesButton = (Button) findViewById(R.id.button);
        tsSeriesButton.setOnClickListener(this);

        tu1041Button = (Button) findViewById(R.id.button10);
        tu1041Button.setOnClickListener(this);

        tvMnKv13v50Button = (Button) findViewById(R.id.button11);
        tvMnKv13v50Button.setOnClickListener(this);

        tv61KpOneButton = (Button) findViewById(R.id.button12);
        tv61KpOneButton.setOnClickListener(this);

        tv61KpTwoButton = (Button) findViewById(R.id.button13);
        tv61KpTwoButton.setOnClickListener(this);

        tvKvu2120vButton = (Button) findViewById(R.id.button14);
        tvKvu2120vButton.setOnClickListener(this);

        tvGenericButton = (Button) findViewById(R.id.button15);
        tvGenericButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // R.id.button is the id bound to tsSeriesButton in onCreate, which is why that field is
        // the one recoloured.
        switch (v.getId()){
            case R.id.button:
                Intent intent = new Intent(this, TS_Series.class);
                startActivity(intent);
                tsSeriesButton.setTextColor(Color.GREEN);
                break;
        }
    }
}

/*
 * Lists two remote screens as buttons; a click starts the matching activity, Magnavox1 or
 * Magnavox2, and turns that button's text green.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/*
         * Lists available Magnavox remotes
         *
         */

public class Magnavox_Models extends Activity implements View.OnClickListener {

    /**
     * Kept as fields so onClick can recolor the pressed button after starting its activity.
     */
    Button magnavox1Button, magnavox2Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.magnavox_models);

        magnavox1Button = (Button) findViewById(R.id.magnavox1);
        magnavox1Button.setOnClickListener(this);

        magnavox2Button = (Button) findViewById(R.id.magnavox2);
        magnavox2Button.setOnClickListener(this);

    }

    /**
     * super.onBackPressed already finishes the activity by default; the explicit finish follows
     * it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Magnavox_Models.this.finish();
    }

    @Override
    public void onClick(View v) {

        // The color is set right after startActivity, so the change shows on return, and both
        // buttons can end up green.
        switch (v.getId()) {
            case R.id.magnavox1:
                Intent magnavox1Intent = new Intent(this, Magnavox1.class);
                startActivity(magnavox1Intent);
                magnavox1Button.setTextColor(Color.GREEN);
                break;
            case R.id.magnavox2:
                Intent magnavox2Intent = new Intent(this, Magnavox2.class);
                startActivity(magnavox2Intent);
                magnavox2Button.setTextColor(Color.GREEN);
                break;
        }
    }
}

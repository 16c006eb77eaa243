/*
 * Shows a logo layout for about three seconds on a background thread, then opens MainActivity_New
 * and closes itself.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LogoScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_screen);

        Thread thread = new Thread(){
            long timePassed = 0;
            long createdTime = 3000;

            @Override
            public void run() {
                try{
                    super.run();
                    // Thirty 100 ms sleeps reach 3000 ms; the finally block starts the next screen
                    // and finishes even if a sleep is interrupted.
                    while (timePassed<createdTime) {

                        sleep(100);
                        timePassed += 100;
                    }
                }catch (InterruptedException e) {
                    e.printStackTrace();
                }finally{
                    startActivity(new Intent(LogoScreen.this, MainActivity_New.class));

                    finish();
                }
            }
        };
        thread.start();
    }
}

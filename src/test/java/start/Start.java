/*
 * Builds _LogoScreen and lets its main looper run up to five seconds of posted work. If the
 * launcher requested a next activity, that screen is built; otherwise the launcher itself is used.
 * The chosen screen's decor view is drawn into an ARGB_8888 bitmap and written as a PNG, and
 * printTexts then walks the view tree and prints every non-empty text.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;

import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as its host: runs the launcher (_LogoScreen) until it
 * opens the next screen, then saves a picture of that screen to target/start.png and prints the
 * texts it shows. Run it with the README's start command (it is not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Activity logo = Robolectric.buildActivity(_LogoScreen.class).setup().get();
        System.out.println("started " + logo.getClass().getName());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        Activity screen = logo;
        Intent next = shadowOf(logo).getNextStartedActivity();
        if (next != null) {
            // The intent's component names the class, which is loaded by reflection and built with
            // the intent so its extras reach it.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("opened " + type.getName());
        }
        // Runs what the new screen posted during setup before it is drawn.
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        // The size comes from the decor view's layout under the configured qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist; the stream is closed
        // either way.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Returns before visiting children, so nothing inside a hidden group is printed even if it
        // is visible itself.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null or empty texts are skipped.
            if (text != null && text.length() > 0) System.out.println("text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Visits children depth first, in child order.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

package roku.smart.tvremote;

import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import standin.RokuTv;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RokuRemoteTest {
    private RokuTv roku;

    @Before
    public void setUp() throws Exception {
        MainActivity_Roku.selectedIp = null;
        roku = new RokuTv(8060).start();
    }

    @After
    public void tearDown() {
        roku.stop();
    }


    /** The entry: the address the user types opens the remote on it. */
    private RemoteActivity_Roku openRemote() {
        MainActivity_Roku entry = Robolectric.buildActivity(MainActivity_Roku.class).setup().get();
        ((EditText) entry.findViewById(R.id.ip_input_roku)).setText("127.0.0.1");
        entry.findViewById(R.id.connect_button_roku).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        // Fails early if the connect button opened any other screen.
        assertEquals(RemoteActivity_Roku.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so the remote gets whatever the entry put into it.
        return Robolectric.buildActivity(RemoteActivity_Roku.class, next).setup().get();
    }

    @Test
    public void keysAndTypedTextReachTheRoku() throws Exception {
        RemoteActivity_Roku remote = openRemote();
        remote.findViewById(R.id.home_button_roku).performClick();
        remote.findViewById(R.id.volumeUp_button_roku).performClick();
        EditText text = remote.findViewById(R.id.edit_textbox);
        // Each typed character goes out as its own Lit_ keypress.
        text.append("a");
        text.append("b");
        // Each press is its own request thread: all arrive, in any order.
        Await.until(() -> roku.received.size() == 4);
        assertTrue(roku.received.containsAll(Arrays.asList("POST /keypress/Home",
                "POST /keypress/VolumeUp", "POST /keypress/Lit_a", "POST /keypress/Lit_b")));
    }

    @Test
    public void aTypedSpaceReachesTheRokuPercentEncoded() throws Exception {
        RemoteActivity_Roku remote = openRemote();
        EditText text = remote.findViewById(R.id.edit_textbox);
        text.append("a");
        text.append(" ");
        // The space is sent as Lit_%20.
        Await.until(() -> roku.received.contains("POST /keypress/Lit_%20"));
    }

    @Test
    public void appsListShowsTheRokusAppsAndLaunchesOne() throws Exception {
        RemoteActivity_Roku remote = openRemote();
        remote.findViewById(R.id.appsList_roku).performClick();
        Intent next = shadowOf(remote).getNextStartedActivity();
        AppsListRoku apps = Robolectric.buildActivity(AppsListRoku.class, next).setup().get();
        ListView list = apps.findViewById(R.id.apps_list_roku);
        // Three rows with YouTube at position 1; tapping it must post a launch for id 837.
        Await.until(() -> list.getAdapter().getCount() == 3);
        assertEquals("YouTube", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        Await.until(() -> roku.received.contains("POST /launch/837"));
    }

    @Test
    public void voiceSearchFillsTheFieldAndSendsIt() throws Exception {
        RemoteActivity_Roku remote = openRemote();
        remote.findViewById(R.id.voice_search_btn_roku).performClick();
        // The voice button asks for speech recognition as a result, and the test answers with one
        // spoken word.
        Intent asked = shadowOf(remote).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("netflix")));
        shadowOf(remote).receiveResult(asked, Activity.RESULT_OK, spoken);
        assertEquals("netflix", ((EditText) remote.findViewById(R.id.edit_textbox)).getText().toString());
        // The recognised text goes out whole, as one Lit_ request.
        Await.until(() -> roku.received.contains("POST /keypress/Lit_netflix"));
    }

    @Test
    public void aKeyPressClearsTheTypedTextWithOneBackspacePerCharacter() throws Exception {
        RemoteActivity_Roku remote = openRemote();
        EditText text = remote.findViewById(R.id.edit_textbox);
        text.append("a");
        text.append("b");
        remote.findViewById(R.id.select_button_roku).performClick();
        // The Select press must bring two Backspace requests, one per typed character, plus the
        // Select itself; their order is not checked.
        Await.until(() -> roku.received.stream().filter("POST /keypress/Backspace"::equals).count() == 2
                && roku.received.contains("POST /keypress/Select"));
        // The field is emptied as well.
        assertEquals("", text.getText().toString());
    }

    @Test
    public void noAddressTypedOpensNothing() {
        MainActivity_Roku entry = Robolectric.buildActivity(MainActivity_Roku.class).setup().get();
        entry.findViewById(R.id.connect_button_roku).performClick();
        // With the field left empty, nothing starts and selectedIp stays null.
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertNull(MainActivity_Roku.selectedIp);
    }
}

/*
 * Tests VirtualRemoteActivity on a saved remote. setUp writes remote 0 of tvno1.txt, without its
 * ch_down key, as an encrypted favourite file and opens the screen on it with the IR feature
 * reported present. press() clicks a key by its view tag. assertSent() rebuilds the expected
 * frequency and pattern from the stored code and compares them with the last send the emitter
 * shadow recorded.
 */
package com.tv.remote_control.television_remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tv.remote_control.television_remote.shadows.ShadowConsumerIrManager;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VirtualRemoteTest {
    Application app = RuntimeEnvironment.getApplication();
    JSONObject remote;
    VirtualRemoteActivity activity;

    @Before
    public void setUp() throws Exception {
        remote = RemoteFileLoader.loadRemotesFromAssets(app, "tvno1.txt", "television/").getJSONObject(0).getJSONObject("0");
        // Dropping ch_down leaves a key whose button has no code behind it.
        remote.remove("ch_down");
        File dir = new File(app.getFilesDir(), "Favourites/NewRemote");
        SaveWithChoiceName.writeEncryptedFile(remote.toString(), dir, new File(dir, "Sony@My TV@tvno1_0.txt"));
        Intent intent = new Intent(app, VirtualRemoteActivity.class).putExtra("test_number", 0).putExtra("remotefilename", "tvno1.txt")
                .putExtra("rmt_brand_name", "My TV").putExtra("action_title", "Sony").putExtra("file", "Sony@My TV@tvno1_0.txt");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
        activity = Robolectric.buildActivity(VirtualRemoteActivity.class, intent).setup().get();
        // A zero send leaves lastFrequency at 0 until a key sends.
        app.getSystemService(ConsumerIrManager.class).transmit(0, new int[0]);
    }

    private void press(String tag) {
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    private void assertSent(String key) throws Exception {
        String code = remote.getString(key);
        // Codes starting with 0000 and a space are parsed as Pronto hex words; other codes are a
        // decimal frequency followed by comma-separated cycle counts.
        boolean pronto = code.startsWith("0000 ");
        // Pronto drops its first 4 header words, and other codes drop only the leading frequency,
        // leaving just the durations.
        int[] words = Arrays.stream(code.split(pronto ? " " : ",")).skip(pronto ? 4 : 1)
                .mapToInt(w -> Integer.parseInt(w, pronto ? 16 : 10)).toArray();
        // Pronto codes are checked at a fixed 38028 Hz rather than at a frequency read from the
        // code.
        int frequency = pronto ? 38028 : Integer.parseInt(code.split(",")[0]);
        assertEquals(frequency, ShadowConsumerIrManager.lastFrequency());
        int[] sent = ShadowConsumerIrManager.lastPattern();
        assertEquals(words.length, sent.length);
        for (int i = 0; i < sent.length; i++) {
            // Each count becomes microseconds, rounded: hex 0015 is 21 cycles, and 21 × 1e6 /
            // 38028 rounds to 552.
            assertEquals(Math.round(words[i] * 1e6 / frequency), sent[i]);
        }
    }

    @Test
    public void keysAndNumpadSendStoredCodes() throws Exception {
        press("on_off");
        assertSent("on_off");
        activity.findViewById(R.id.open_numpad).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The numpad opens as a bottom sheet, so its keys are found in the sheet's own window, not
        // the activity's.
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.getWindow().getDecorView().findViewWithTag("num_5").performClick();
        assertSent("num_5");
    }

    @Test
    public void missingKeySendsNothingAndNoIrFeatureWarns() throws Exception {
        press("ch_down");
        // Pressing a key with no stored code leaves the emitter's last frequency at the 0 set in
        // setUp.
        assertEquals(0, ShadowConsumerIrManager.lastFrequency());
        press("mute");
        assertSent("mute");
        // No toast shows while the IR feature is reported present.
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, false);
        press("vol_up");
        assertEquals("Your Device does not have IR Sensor", ShadowToast.getTextOfLatestToast());
        // With the feature off, the screen warns and still sends the code.
        assertSent("vol_up");
    }
}

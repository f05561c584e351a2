/*
 * Tests New_Lay_Finder, which lists the test remotes in one brand's remote file from the assets,
 * sends a row's power code when it is tapped, and asks in a sheet whether to save that remote.
 * setUp starts it for brand Sony and file tvno1.txt, and tap() clicks a row and returns the latest
 * dialog.
 */
package com.tv.remote_control.television_remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.remote_control.television_remote.shadows.ShadowConsumerIrManager;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TestRemotesTest {
    New_Lay_Finder activity;
    ViewGroup rows;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), New_Lay_Finder.class)
                .putExtra("rmt_brand_name", "Sony").putExtra("remotefilename", "tvno1.txt");
        activity = Robolectric.buildActivity(New_Lay_Finder.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // Sending frequency 0 with an empty pattern leaves the emitter shadow's last values at
        // zero, so later assertions see only what the test's taps sent.
        activity.getSystemService(ConsumerIrManager.class).transmit(0, new int[0]);
        // The list's first child is the layout holding the rows, which exist because the looper
        // has idled above.
        rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recycler_testapp)).getChildAt(0);
    }

    private Dialog tap(int row) {
        rows.getChildAt(row).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tapSendsPowerAndYesOpensSave() {
        assertEquals(3, rows.getChildCount());
        // Row titles count from 1, so row index 2 is titled Test Remote - 3.
        assertEquals("Test Remote - 3", ((TextView) rows.getChildAt(2).findViewById(R.id.home_list_title)).getText().toString());
        Dialog sheet = tap(1);
        // A tap also vibrates for 50 ms.
        assertEquals(50, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(36000, ShadowConsumerIrManager.lastFrequency());
        sheet.findViewById(R.id.no_btn).performClick();
        assertFalse(sheet.isShowing());
        // The no button closes the sheet without opening anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
        sheet = tap(1);
        sheet.findViewById(R.id.yes_btn).performClick();
        assertFalse(sheet.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveWithChoiceName.class.getName(), next.getComponent().getClassName());
        // test_number carries the tapped row's index, and equipmentname is the brand followed by
        // TV.
        assertEquals(1, next.getIntExtra("test_number", -1));
        assertEquals("Sony TV", next.getStringExtra("equipmentname"));
        assertEquals("Sony", next.getStringExtra("rmt_brand_name"));
        assertEquals("tvno1.txt", next.getStringExtra("remotefilename"));
    }

    @Test
    public void necRc5Rc6PowerCodesReachEmitter() throws Exception {
        // Each remote's code sits under a key equal to its row index as text; on_off is a comma
        // list whose first number is the carrier frequency in Hz and whose remaining numbers are
        // durations in carrier cycles.
        JSONArray remotes = RemoteFileLoader.loadRemotesFromAssets(activity, "tvno1.txt", "television/");
        for (int row = 0; row < 3; row++) {
            int[] code = Arrays.stream(remotes.getJSONObject(row).getJSONObject("" + row).getString("on_off").split(","))
                    .mapToInt(Integer::parseInt).toArray();
            // Dismissing the sheet lets the next tap show a fresh one.
            tap(row).dismiss();
            assertEquals(code[0], ShadowConsumerIrManager.lastFrequency());
            int[] sent = ShadowConsumerIrManager.lastPattern();
            assertEquals(code.length - 1, sent.length);
            for (int i = 0; i < sent.length; i++) {
                // The emitter receives each duration in microseconds, rounded: at 36000 Hz a count
                // of 32 becomes round(32 × 1e6 / 36000) = 889.
                assertEquals(Math.round(code[i + 1] * 1e6 / code[0]), sent[i]);
            }
        }
    }
}

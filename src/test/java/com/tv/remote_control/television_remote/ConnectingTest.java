/*
 * Drives InstantConnectingActivity through a fixed number of connection attempts using main-looper
 * time. Each attempt hides the button, and it appears again between 3900 and 4100 ms later. Before
 * the target attempt the button offers a retry; on the target attempt it offers to continue.
 * Clicking it then starts New_Lay_Finder with the brand and file extras passed through unchanged.
 */
package com.tv.remote_control.television_remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectingTest {

    @Test
    public void retriesUntilTargetTryThenOkayOpensTestRemotes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstantConnectingActivity.class)
                .putExtra("rmt_brand_name", "Sony").putExtra("remotefilename", "tvno1.txt");
        InstantConnectingActivity activity = Robolectric.buildActivity(InstantConnectingActivity.class, intent).setup().get();
        // The activity picks a target between 1 and 3, and the test pins it to 3 so the loop is
        // deterministic.
        assertTrue(activity.targetAttempt >= 1 && activity.targetAttempt <= 3);
        activity.targetAttempt = 3;
        Button button = activity.findViewById(R.id.lyok);
        TextView status = activity.findViewById(R.id.txtDevice);
        for (int attempt = 1; attempt <= 3; attempt++) {
            // At 3900 ms the button is still hidden on retries, and 200 ms later it is visible,
            // which places the reveal between 3900 and 4100 ms.
            shadowOf(getMainLooper()).idleFor(3900, TimeUnit.MILLISECONDS);
            if (attempt > 1) assertEquals(View.INVISIBLE, button.getVisibility());
            shadowOf(getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, button.getVisibility());
            // Attempts 1 and 2 show "Retry" with connecting2; attempt 3 shows "Okay" with
            // connecting3.
            assertEquals(attempt < 3 ? "Retry" : "Okay", button.getText().toString());
            assertEquals(activity.getString(attempt < 3 ? R.string.connecting2 : R.string.connecting3), status.getText().toString());
            button.performClick();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(New_Lay_Finder.class.getName(), next.getComponent().getClassName());
        assertEquals("Sony", next.getStringExtra("rmt_brand_name"));
        assertEquals("tvno1.txt", next.getStringExtra("remotefilename"));
        // Only the final click starts an activity; retries start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

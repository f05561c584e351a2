/*
 * Checks Connectiontype's mode list and the rating dialog that stands between the Next button and
 * the connecting screen. The dialog's outcome is stored in the package-named preferences under
 * "sharedprefrate". While that flag is false, Next shows the dialog; once it is true, Next starts
 * InstantConnectingActivity with the incoming extras. `next` and `rate` open the dialog and act on
 * it, and each test clears or sets preferences first so earlier state does not decide the path.
 */
package com.tv.remote_control.television_remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConnectionModeTest {
    Connectiontype activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // selectedMode is static, so it is reset so that one test's selection cannot leak into the
        // next activity.
        Connectiontype.selectedMode = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Connectiontype.class)
                .putExtra("rmt_brand_name", "Sony").putExtra("remotefilename", "tvno1.txt");
        activity = Robolectric.buildActivity(Connectiontype.class, intent).setup().get();
        // Mode 0 is MODE_PRIVATE on the preferences file named after the package.
        prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
        shadowOf(getMainLooper()).idle();
    }

    private Connectiontype.RatingDialog next() {
        activity.findViewById(R.id.next_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // The cast fails if Next started an activity instead of showing the rating dialog.
        return (Connectiontype.RatingDialog) ShadowDialog.getLatestDialog();
    }

    private boolean rated() {
        return prefs.getBoolean("sharedprefrate", false);
    }

    @Test
    public void tapMovesCheckMarkAndCancelGoesBack() {
        // There are three mode rows, the third labelled "Wifi"; tapping it moves the checked
        // drawable to that row alone.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.connectionmoderecycler)).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        assertEquals("Wifi", ((TextView) rows.getChildAt(2).findViewById(R.id.home_list_title)).getText().toString());
        rows.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            ImageView check = rows.getChildAt(i).findViewById(R.id.home_list_check);
            assertEquals(i == 2 ? R.drawable.mode_checked : R.drawable.mode_unchecked,
                    shadowOf(check.getDrawable()).getCreatedFromResId());
        }
        activity.findViewById(R.id.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextRatesFirstThenOpensConnecting() {
        assertTrue(next().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once the flag is set, the same button skips the dialog and starts the connecting screen.
        prefs.edit().putBoolean("sharedprefrate", true).commit();
        activity.findViewById(R.id.next_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstantConnectingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Sony", started.getStringExtra("rmt_brand_name"));
        assertEquals("tvno1.txt", started.getStringExtra("remotefilename"));
    }

    @Test
    public void yesWithoutFaceShakesVibratesAndStays() {
        Connectiontype.RatingDialog dialog = next();
        // Yes with no face chosen keeps the dialog open, animates the prompt text, vibrates, and
        // leaves the flag false.
        dialog.yesButton.performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.rateFirstText.getAnimation());
        assertNotNull(shadowOf(activity.getSystemService(Vibrator.class)).getPattern());
        assertFalse(rated());
    }

    private Intent rate(int face) {
        // Clearing preferences makes Next show the dialog again for each face tried.
        prefs.edit().clear().commit();
        Connectiontype.RatingDialog dialog = next();
        dialog.smileRating.getChildAt(face).performClick();
        dialog.yesButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(rated());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void facesMarkRatedAndThreeOrFourOpenStore() {
        // Face index 2 starts nothing, and face 3 opens the store page with a market: URI for this
        // package.
        assertNull(rate(2));
        String id = "details?id=" + activity.getPackageName();
        assertEquals(Uri.parse("market://" + id), rate(3).getData());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With unresolved starts checked and a resolver registered only for the web store URI,
        // face 4 ends on that web URI.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), rate(4).getData());
    }

    @Test
    public void noMarksRatedUnlessIscomp() {
        // With "iscomp" true, No closes the dialog without setting the flag; with it false, No
        // sets the flag.
        prefs.edit().putBoolean("iscomp", true).commit();
        Connectiontype.RatingDialog dialog = next();
        dialog.noButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(rated());
        prefs.edit().putBoolean("iscomp", false).commit();
        next().noButton.performClick();
        assertTrue(rated());
    }
}

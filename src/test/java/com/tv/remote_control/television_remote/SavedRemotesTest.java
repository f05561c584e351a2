/*
 * Robolectric tests of the saved-remotes screen, RemoteListorAddActivity, which lists the files
 * under Favourites/NewRemote in the app's files directory, asks for storage permission and opens
 * other screens. setUp seeds one saved file before each test. start() builds the screen and
 * empties its started-activity queue, rows() reads the list once posted work has run, and answer()
 * replays a permission result. Intents the screen starts are read back from its shadow in the
 * order they were started.
 */
package com.tv.remote_control.television_remote;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedRemotesTest {

    Application app;
    RemoteListorAddActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The file must exist before the activity is built, since the tests expect the list to
        // show it as soon as the screen starts; its name holds three parts split by '@', which the
        // tap test expects back as separate extras.
        File dir = new File(app.getFilesDir(), "Favourites/NewRemote");
        dir.mkdirs();
        new File(dir, "a@b@c_1.txt").createNewFile();
    }

    private void start() {
        // Built after the test has granted or withheld permission, so the screen's first
        // permission check sees that choice.
        activity = Robolectric.buildActivity(RemoteListorAddActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Drops anything started during setup, so getNextStartedActivity returns only screens
        // opened by the test's own actions.
        shadowOf(activity).clearNextStartedActivities();
    }

    private ViewGroup rows() {
        // The list's rows are made in a task posted to the main looper, so they exist only after
        // it idles.
        shadowOf(getMainLooper()).idle();
        // The list's first child is the layout holding one view per row.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.listSavedRemote)).getChildAt(0);
    }

    private void answer(int result) {
        // Request code 1 is the one ActivityCompat.requestPermissions uses; result 0 is
        // PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        activity.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{result});
        shadowOf(getMainLooper()).idle();
    }

    private int addsOpeningBrandList() {
        // Both add buttons are clicked, so the count returned is 2 when each opens the brand list
        // and 0 when neither does.
        activity.findViewById(R.id.add_remote_fab).performClick();
        activity.findViewById(R.id.addsmallbtn).performClick();
        int opened = 0;
        // Drains the whole started-activity queue, so each call counts only what these two clicks
        // opened.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // An intent with no component is skipped rather than counted.
            opened += i.getComponent() != null && i.getComponent().getClassName().equals(Remotes_Brands_ListActivity.class.getName()) ? 1 : 0;
        }
        return opened;
    }

    @Test
    public void tapOpensVirtualRemoteWithNameParts() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.yes_remote).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_remote).getVisibility());
        assertEquals(1, rows().getChildCount());
        assertEquals("b", ((TextView) rows().getChildAt(0).findViewById(R.id.home_list_title)).getText().toString());
        rows().getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VirtualRemoteActivity.class.getName(), next.getComponent().getClassName());
        // The full name is passed as file, the first part as action_title, and the rest after the
        // second '@' as remotefilename.
        assertEquals("a@b@c_1.txt", next.getStringExtra("file"));
        assertEquals("b", next.getStringExtra("rmt_brand_name"));
        assertEquals("a", next.getStringExtra("action_title"));
        assertEquals("c_1.txt", next.getStringExtra("remotefilename"));
    }

    @Test
    public void noFilesShowsEmptyState() {
        // Removing the seeded file before the screen starts leaves the folder empty.
        new File(app.getFilesDir(), "Favourites/NewRemote/a@b@c_1.txt").delete();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        start();
        assertEquals(0, rows().getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_remote).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.yes_remote).getVisibility());
    }

    @Test
    public void askedOnFirstStartAndGrantLoadsListAndEnablesAdd() {
        // Built directly rather than through start(), and with permission not granted, so the
        // request made on first start can be checked.
        activity = Robolectric.buildActivity(RemoteListorAddActivity.class).setup().get();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Without permission nothing is listed, even though the seeded file exists.
        assertEquals(0, rows().getChildCount());
        assertEquals(0, addsOpeningBrandList());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        answer(0);
        assertEquals(1, rows().getChildCount());
        assertEquals(2, addsOpeningBrandList());
    }

    @Test
    public void deniedDialogGrantOpensAppSettingsWithToast() {
        start();
        // Permission is never granted in this test, so a denied result shows the explanation
        // dialog.
        answer(-1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings intent targets this app's details page through a package: URI.
        assertEquals("package:" + app.getPackageName(), next.getDataString());
        assertEquals("Go to Permissions to Grant Storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedDialogCancelCloses() {
        start();
        answer(-1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no toast and no started activity, cancelling neither opens settings nor warns.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        start();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_info));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must include the store page address for this package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }
}

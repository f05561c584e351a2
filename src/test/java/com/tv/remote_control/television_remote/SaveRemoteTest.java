/*
 * Checks SaveWithChoiceName from the save click through the permission request to the encrypted
 * favourite, and then on to VirtualRemoteActivity. AsyncTask work runs inline and the main looper
 * is idled after each click, so a save's toast, file and next activity are all in place before the
 * assertions. The saved file is named brand@device@asset-without-extension_testnumber.txt, and it
 * holds the remote at index test_number of the brand asset.
 */
package com.tv.remote_control.television_remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;
import android.widget.EditText;

import com.tv.remote_control.television_remote.shadows.ShadowConsumerIrManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveRemoteTest {
    Application app = RuntimeEnvironment.getApplication();
    String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        // Running AsyncTask work on the calling thread makes each save complete within the click
        // and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * test_number 1 picks remote index 1 of the asset and becomes the _1 suffix of the saved file
     * name.
     */
    private SaveWithChoiceName open(String file) {
        Intent intent = new Intent(app, SaveWithChoiceName.class).putExtra("test_number", 1)
                .putExtra("equipmentname", "Sony TV").putExtra("remotefilename", file).putExtra("rmt_brand_name", "Sony");
        return Robolectric.buildActivity(SaveWithChoiceName.class, intent).setup().get();
    }

    private void save(SaveWithChoiceName activity) {
        activity.findViewById(R.id.pair_data).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void saveAsksPermissionWritesEncryptedFileAndOpensRemote() throws Exception {
        SaveWithChoiceName activity = open("tvno1.txt");
        assertEquals("Sony TV", ((EditText) activity.findViewById(R.id.ed_device_name)).getText().toString());
        save(activity);
        // Without storage permission, save requests both permissions and writes nothing until the
        // result arrives.
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        File file = new File(app.getFilesDir(), "Favourites/NewRemote/Sony@Sony TV@tvno1_1.txt");
        assertFalse(file.exists());
        shadowOf(app).grantPermissions(storage);
        // new int[2] is two PERMISSION_GRANTED (0) results, which lets the save go ahead.
        activity.onRequestPermissionsResult(1, storage, new int[2]);
        shadowOf(getMainLooper()).idle();
        // Read as raw bytes, the file lacks the plain "rc5" type, showing it is encrypted;
        // decrypting it gives the asset's remote 1.
        assertFalse(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("rc5"));
        assertEquals(RemoteFileLoader.loadRemotesFromAssets(app, "tvno1.txt", "television/").getJSONObject(1).getJSONObject("1").toString(),
                RemoteFileLoader.loadFavourite(app, file.getName()).toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(file.getName(), next.getStringExtra("file"));
        VirtualRemoteActivity remote = Robolectric.buildActivity(VirtualRemoteActivity.class, next).setup().get();
        // An empty transmit first resets the recorded frequency, so the 36000 must come from the
        // on_off tap.
        app.getSystemService(ConsumerIrManager.class).transmit(0, new int[0]);
        remote.getWindow().getDecorView().findViewWithTag("on_off").performClick();
        assertEquals(36000, ShadowConsumerIrManager.lastFrequency());
        // Back from the remote finishes it together with the save activity.
        remote.onBackPressed();
        assertTrue(remote.isFinishing() && activity.isFinishing());
    }

    @Test
    public void emptyNameAndFailedSaveToast() {
        shadowOf(app).grantPermissions(storage);
        SaveWithChoiceName activity = open("tvno1.txt");
        ((EditText) activity.findViewById(R.id.ed_device_name)).setText("");
        save(activity);
        assertEquals("Please enter device name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An asset that does not exist gives the failure toast, starts nothing and leaves no file.
        activity = open("missing.txt");
        save(activity);
        assertEquals("Sorry ! Your remote not save check device storage", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(app.getFilesDir(), "Favourites/NewRemote/Sony@Sony TV@missing_1.txt").exists());
        // a name the file system cannot take makes the write itself fail
        activity = open("tvno1.txt");
        ((EditText) activity.findViewById(R.id.ed_device_name)).setText("Den/TV");
        save(activity);
        // Three toasts in total: the empty name, the missing asset and the failed write.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

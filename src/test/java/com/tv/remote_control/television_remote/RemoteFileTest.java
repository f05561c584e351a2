/*
 * Checks RemoteFileLoader's reading of brand assets and encrypted favourites, and its Pronto
 * conversion. Assets under television/ parse into a JSON array of remotes. Favourites under
 * Favourites/NewRemote are decrypted through AesUtil before parsing. A missing file or
 * undecryptable bytes give null rather than an exception.
 */
package com.tv.remote_control.television_remote;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteFileTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void brandAssetHoldsThreeTestRemotes() {
        // The tvno1.txt asset holds three remotes; the second is reached as the object under key
        // "1" inside element 1.
        JSONArray remotes = RemoteFileLoader.loadRemotesFromAssets(context, "tvno1.txt", "television/");
        assertEquals(3, remotes.length());
        assertEquals("rc5", remotes.optJSONObject(1).optJSONObject("1").optString("type"));
        assertNull(RemoteFileLoader.loadRemotesFromAssets(context, "missing.txt", "television/"));
    }

    @Test
    public void savedRemoteIsReadBackDecrypted() throws Exception {
        File folder = new File(context.getFilesDir(), "Favourites/NewRemote");
        assertTrue(folder.mkdirs());
        String remote = "{\"type\":\"nec\",\"mute\":\"38000,342,171\"}";
        // Only the file written through AesUtil.encrypt loads. The plain copy fails decryption and
        // gives null, as do an absent file and a 3-byte input.
        Files.write(new File(folder, "LG@LG TV@tvno1.txt_0.txt").toPath(), AesUtil.encrypt(remote.getBytes("UTF-8")));
        Files.write(new File(folder, "plain.txt").toPath(), remote.getBytes("UTF-8"));
        assertEquals("38000,342,171", RemoteFileLoader.loadFavourite(context, "LG@LG TV@tvno1.txt_0.txt").getString("mute"));
        assertNull(RemoteFileLoader.loadFavourite(context, "plain.txt"));
        assertNull(RemoteFileLoader.loadFavourite(context, "absent.txt"));
        assertNull(AesUtil.decrypt(new byte[] {1, 2, 3}));
    }

    @Test
    public void prontoBecomesFrequencyAndCycles() throws Exception {
        String pronto = RemoteFileLoader.loadRemotesFromAssets(context, "tvno1.txt", "television/")
                .getJSONObject(0).getJSONObject("0").getString("vol_up");
        // The converted string is a frequency followed by 68 cycle counts, which gives 69
        // comma-separated fields.
        String[] converted = RemoteFileLoader.convertIrCode(pronto).split(",");
        assertEquals(69, converted.length);
        assertArrayEquals(new String[] {"38028", "342", "171", "21", "64"}, java.util.Arrays.copyOf(converted, 5));
        assertEquals("1521", converted[68]);
    }
}

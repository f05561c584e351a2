/*
 * Checks the splash screen, ManiDefaultActivity. It runs fullscreen, stores the config server's
 * answer as the iscomp preference, and only after a 3.5 s delay opens the saved-remotes screen and
 * finishes. The server runs for the whole test and is stopped in finally, so its port is freed
 * even when an assertion fails.
 */
package com.tv.remote_control.television_remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void storesIscompFromServerThenOpensSavedRemotes() throws Exception {
        HttpServer server = ConfigServer.start(ConfigServer.PORT);
        try {
            Context app = RuntimeEnvironment.getApplication();
            SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
            // Seeding true means a later false can only come from the server's answer having been
            // stored.
            prefs.edit().putBoolean("iscomp", true).commit();
            ManiDefaultActivity splash = Robolectric.buildActivity(ManiDefaultActivity.class).setup().get();
            assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // the server answers "0" only for the "key" header naming this package
            for (int i = 0; i < 100 && prefs.getBoolean("iscomp", true); i++) {
                // Up to 100 polls of 50 ms give the request about 5 s; the real sleep lets the
                // request thread run, and idling runs whatever it posts to the main looper.
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            assertFalse(prefs.getBoolean("iscomp", true));
            // Peeking leaves the queue untouched, so the intent is still there to read after the
            // delay.
            assertNull(shadowOf(splash).peekNextStartedActivity());
            shadowOf(getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS);
            assertEquals(RemoteListorAddActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}

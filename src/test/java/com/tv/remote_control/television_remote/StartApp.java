package com.tv.remote_control.television_remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the launcher activity from the manifest's launch intent, with the
 * config server stand-in running, then follows the screens it opens and prints the last one. It
 * asserts nothing; run it with `mvn -q test -Dtest=StartApp` (the test command leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = ConfigServer.start(ConfigServer.PORT);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            while (intent != null && intent.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                System.out.println("Screen: " + activity.getClass().getSimpleName());
                // the splash waits 3.5 s while the config request runs on its own thread
                for (int i = 0; i < 40 && shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing(); i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                }
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Reached: " + activity.getClass().getSimpleName() + ", title: "
                    + (activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle())
                    + "; settings from the config server: " + context.getSharedPreferences(context.getPackageName(), 0).getAll());
        } finally {
            server.stop(0);
        }
    }
}

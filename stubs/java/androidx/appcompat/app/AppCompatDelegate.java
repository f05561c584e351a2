// Stand-in for AndroidX AppCompat's AppCompatDelegate: hands out the activity's platform action
// bar.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatDelegate {

    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** The screen's action bar, or null when its window has none (e.g. no title). */
    public ActionBar a() {
        android.app.ActionBar actionBar = activity.getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}

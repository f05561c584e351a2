// Stand-in for AndroidX AppCompat's AppCompatActivity: a platform Activity whose support action bar
// is the window's own action bar (from the platform theme).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The screen's action bar, or null when its window has none (e.g. no title). */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}

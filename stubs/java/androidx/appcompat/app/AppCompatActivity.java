// Stand-in for AndroidX AppCompat's AppCompatActivity: a platform Activity; the window's own
// action bar (from the platform theme) is reached through g().a().
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The delegate that gives this screen's action bar. */
    public AppCompatDelegate g() {
        return new AppCompatDelegate(this);
    }
}

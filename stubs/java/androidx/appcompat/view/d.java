// Stand-in for AndroidX AppCompat's ContextThemeWrapper (androidx.appcompat.view.d): the platform
// wrapper, keeping its theme resource in field a.
package androidx.appcompat.view;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class d extends ContextThemeWrapper {

    /** The theme resource this wrapper applies. */
    public final int a;

    public d(Context base, int themeResId) {
        super(base, themeResId);
        this.a = themeResId;
    }
}

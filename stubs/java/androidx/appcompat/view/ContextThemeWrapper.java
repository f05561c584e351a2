// Stand-in for AndroidX AppCompat's ContextThemeWrapper: the platform wrapper, telling the theme
// resource it applies.
package androidx.appcompat.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    private final int themeResource;

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResource = themeResId;
    }

    /** The theme resource this wrapper applies. */
    @Override
    public int getThemeResId() {
        return themeResource;
    }
}

// Stand-in for the Material library's R: its attrs are the
// app's own, declared in res/values/attrs.xml.
package com.google.android.material;

public final class R {

    public static final class attr {
        public static final int theme = com.tv.remote_control.television_remote.R.attr.theme;
        public static final int materialThemeOverlay = com.tv.remote_control.television_remote.R.attr.materialThemeOverlay;
    }
}

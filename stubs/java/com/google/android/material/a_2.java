// Stand-in for the Material library's R (com.google.android.material.a_2): its attrs are the
// app's own, declared in res/values/attrs.xml.
package com.google.android.material;

import com.tv.remote_control.television_remote.R;

public final class a_2 {

    public static final class b {
        public static final int theme = R.attr.theme;
        public static final int materialThemeOverlay = R.attr.materialThemeOverlay;
    }
}

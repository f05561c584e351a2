/*
 * Converts 8 dp to pixels for the screen density, with 160 dpi as the 1:1 baseline; at 480 dpi,
 * 480 / 160 × 8 = 24.0.
 */
package com.tv.remote_control.television_remote;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtil {
    public static float getEightDpInPx(Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return (metrics.densityDpi / 160.0f) * 8.0f;
    }
}

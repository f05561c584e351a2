package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.d;

import com.google.android.material.a_2;

public final class a {

    private static final int[]
            a = new int[] {android.R.attr.theme, a_2.b.theme};
    private static final int[] b_3 = new int[] {a_2.b.materialThemeOverlay};

    public static Context a(Context baseContext, AttributeSet attrs,
                                               int defStyleAttr, int defStyleRes) {
        // Only the first attribute of b_3 is read, so index 0 is the overlay id.
        TypedArray array = baseContext.obtainStyledAttributes(attrs, b_3, defStyleAttr, defStyleRes);
        int themeResourceId = array.getResourceId(0, 0);
        array.recycle();

        // When the base context is already a wrapper carrying the same overlay, wrapping again
        // would apply the overlay twice, so the base is returned as is.
        boolean themeIsAlreadyOverlayed =
                baseContext instanceof d
                        && ((d) baseContext).a == themeResourceId;
        // A resource id of 0 means no materialThemeOverlay was set, and the base context is
        // returned unchanged.
        if (themeResourceId != 0 && !themeIsAlreadyOverlayed) {
            // Return a ContextWrapper which wraps the base context and overrides the theme
            d contextThemeWrapper =
                    new d(baseContext, themeResourceId);

            // A style set through 'android:theme' takes precedence; the theme attribute is the fallback.
            array =
                    baseContext.obtainStyledAttributes(attrs, a);
            int androidThemeResourceId = array.getResourceId(0, 0);
            int attrThemeResourceId =
                    array.getResourceId(1, 0);
            array.recycle();

            // The overlay is applied first and a view-level theme is applied on top with
            // force=true, so the view's own theme wins over the overlay.
            if (androidThemeResourceId != 0) {
                contextThemeWrapper.getTheme().applyStyle(androidThemeResourceId, true);
            } else if (attrThemeResourceId != 0) {
                contextThemeWrapper.getTheme().applyStyle(attrThemeResourceId, true);
            }

            return contextThemeWrapper;
        }

        return baseContext;
    }
}

/*
 * Builds the Context a view should inflate with. If the view's attributes or default style name a
 * materialThemeOverlay, the base context is wrapped in a ContextThemeWrapper with that overlay,
 * and any theme set directly on the view is then applied over it. When no overlay is set, or the
 * base context already wraps the same overlay, the base context is returned unchanged, so repeated
 * calls do not stack wrappers.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public final class MaterialThemeOverlay {

    private static final int[]
            ANDROID_THEME_OVERLAY_ATTRS = new int[] {android.R.attr.theme, R.attr.theme};
    private static final int[] MATERIAL_THEME_OVERLAY_ATTR = new int[] {R.attr.materialThemeOverlay};

    public static Context wrap(Context baseContext, AttributeSet attrs,
                                               int defStyleAttr, int defStyleRes) {
        // Only the first attribute of MATERIAL_THEME_OVERLAY_ATTR is read, so index 0 is the overlay id.
        TypedArray array = baseContext.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        int themeResourceId = array.getResourceId(0, 0);
        array.recycle();

        // Example: the base is a ContextThemeWrapper whose theme id equals overlay id X, so X is
        // not applied a second time and the base is returned.
        boolean themeIsAlreadyOverlayed =
                baseContext instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) baseContext).getThemeResId() == themeResourceId;
        if (themeResourceId != 0 && !themeIsAlreadyOverlayed) {
            // Return a ContextWrapper which wraps the base context and overrides the theme
            ContextThemeWrapper contextThemeWrapper =
                    new ContextThemeWrapper(baseContext, themeResourceId);

            // A style set through 'android:theme' takes precedence; the theme attribute is the fallback.
            array =
                    baseContext.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
            // Only attrs is passed to this lookup, so android:theme and theme come from the view's
            // own XML, not from defStyleAttr or defStyleRes.
            int androidThemeResourceId = array.getResourceId(0, 0);
            int attrThemeResourceId =
                    array.getResourceId(1, 0);
            array.recycle();

            // applyStyle with force set to true lets the view's own theme override values that the
            // overlay set.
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

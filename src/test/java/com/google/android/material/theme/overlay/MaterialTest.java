/*
 * Checks that MaterialThemeOverlay.wrap applies the overlay theme named in an attribute set, and
 * that ExtendableSavedState keeps its per-key bundles through a parcel. `isLight` reads
 * android:isLightTheme from a context's theme and defaults to false when the attribute is absent,
 * so the tests can tell which theme won.
 */
package com.google.android.material.theme.overlay;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.stateful.ExtendableSavedState;
import com.tv.remote_control.television_remote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialTest {
    private final Context base = RuntimeEnvironment.getApplication();

    private boolean isLight(Context context) {
        return context.obtainStyledAttributes(new int[] {android.R.attr.isLightTheme}).getBoolean(0, false);
    }

    @Test
    public void wrapsContextWithTheOverlayTheme() {
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/Theme.Material").build();
        // With an overlay attribute, the result is a ContextThemeWrapper whose theme resource is
        // the dark Theme.Material.
        Context wrapped = MaterialThemeOverlay.wrap(base, overlay, 0, 0);
        assertEquals(android.R.style.Theme_Material, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertFalse(isLight(wrapped));
        // Wrapping an already-wrapped context returns it unchanged, and with no overlay attribute
        // the base context itself comes back.
        assertSame(wrapped, MaterialThemeOverlay.wrap(wrapped, overlay, 0, 0));
        assertSame(base, MaterialThemeOverlay.wrap(base, Robolectric.buildAttributeSet().build(), 0, 0));
        AttributeSet withViewTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/Theme.Material")
                .addAttribute(android.R.attr.theme, "@android:style/Theme.Material.Light").build();
        // When android:theme is also set, the result is light, so the view theme decides
        // isLightTheme over the dark overlay.
        assertTrue(isLight(MaterialThemeOverlay.wrap(base, withViewTheme, 0, 0)));
    }

    @Test
    public void extendableSavedStateSurvivesTheParcel() {
        var state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle sheet = new Bundle();
        sheet.putInt("height", 300);
        state.extendableStates.put("sheet", sheet);
        state.extendableStates.put("fab", new Bundle());
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // CREATOR is cast to ClassLoaderCreator so that the test's class loader is passed
        // explicitly while the nested bundles are read.
        var read = (ExtendableSavedState) ((Parcelable.ClassLoaderCreator<?>) ExtendableSavedState.CREATOR)
                .createFromParcel(parcel, getClass().getClassLoader());
        assertEquals(2, read.extendableStates.size());
        // Map order is not assumed; each entry is checked by key, with "sheet" giving 300 and the
        // empty "fab" bundle giving the default 0.
        for (int i = 0; i < 2; i++) {
            assertEquals(read.extendableStates.keyAt(i).equals("sheet") ? 300 : 0, read.extendableStates.valueAt(i).getInt("height"));
        }
    }
}

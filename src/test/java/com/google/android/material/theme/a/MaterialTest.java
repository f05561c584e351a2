package com.google.android.material.theme.a;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import androidx.appcompat.view.d;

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
        Context wrapped = a.a(base, overlay, 0, 0);
        assertEquals(android.R.style.Theme_Material, ((d) wrapped).a);
        assertFalse(isLight(wrapped));
        assertSame(wrapped, a.a(wrapped, overlay, 0, 0));
        assertSame(base, a.a(base, Robolectric.buildAttributeSet().build(), 0, 0));
        AttributeSet withViewTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/Theme.Material")
                .addAttribute(android.R.attr.theme, "@android:style/Theme.Material.Light").build();
        assertTrue(isLight(a.a(base, withViewTheme, 0, 0)));
    }

    @Test
    public void extendableSavedStateSurvivesTheParcel() {
        var state = new com.google.android.material.p.a(AbsSavedState.EMPTY_STATE);
        Bundle sheet = new Bundle();
        sheet.putInt("height", 300);
        state.a.put("sheet", sheet);
        state.a.put("fab", new Bundle());
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        var read = (com.google.android.material.p.a) ((Parcelable.ClassLoaderCreator<?>) com.google.android.material.p.a.CREATOR)
                .createFromParcel(parcel, getClass().getClassLoader());
        assertEquals(2, read.a.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(read.a.b(i).equals("sheet") ? 300 : 0, read.a.c(i).getInt("height"));
        }
    }
}

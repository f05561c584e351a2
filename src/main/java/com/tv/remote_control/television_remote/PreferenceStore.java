/*
 * Wraps the app's private SharedPreferences file, which is named after the package, and stores the
 * "iscomp" boolean there; each getInstance call builds a new wrapper instead of reusing one.
 */
package com.tv.remote_control.television_remote;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    SharedPreferences prefs;

    private PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public final void setCompleted(boolean completed) {
        this.prefs.edit().putBoolean("iscomp", completed).apply();
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }
}

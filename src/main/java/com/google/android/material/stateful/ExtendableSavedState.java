/*
 * Carries a view's saved state plus a map of named Bundles through a Parcel, so that several parts
 * can each keep their own state under a string key. Callers fill extendableStates before
 * writeToParcel runs. CREATOR rebuilds the object through the parcel constructor, which must read
 * the fields in the order they were written: the superclass state, a count, the keys, then the
 * Bundles.
 */
package com.google.android.material.stateful;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
    /**
     * Implements the class-loader variant so the superclass state can be unparceled with the
     * caller's loader; the plain variant passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState>
            CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {

        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null, (byte) 0);
        }

        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader, (byte) 0);
        }

        public final ExtendableSavedState[] newArray(int i) {
            return new ExtendableSavedState[i];
        }

    };
    /**
     * Keys and Bundles are paired by index when written and read, so after a round trip each key
     * maps back to its own Bundle.
     */
    public final SimpleArrayMap<String, Bundle> extendableStates;

    private ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count sizes both arrays, which readStringArray and readTypedArray then fill in
        // place; reading in any other order than writeToParcel wrote would misread every later
        // field.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.extendableStates = new SimpleArrayMap<>(readInt);
        for (int i = 0; i < readInt; i++) {
            this.extendableStates.put(strArr[i], bundleArr[i]);
        }
    }

    ExtendableSavedState(Parcel parcel, ClassLoader classLoader, byte b) {
        this(parcel, classLoader);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.extendableStates = new SimpleArrayMap<>();
    }

    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.extendableStates + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        int size = this.extendableStates.size();
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        // Example: a map {a→B1, b→B2} is written as 2, [a, b], [B1, B2]; an empty map writes 0 and
        // two empty arrays.
        for (int i2 = 0; i2 < size; i2++) {
            strArr[i2] = this.extendableStates.keyAt(i2);
            bundleArr[i2] = this.extendableStates.valueAt(i2);
        }

        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }
}

package com.google.android.material.p;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.b.g;

public final class a extends androidx.d.a.a {
    public static final Parcelable.Creator<a>
            CREATOR = new Parcelable.ClassLoaderCreator<a>() {

        public final a createFromParcel(Parcel parcel) {
            return new a(parcel, null, (byte) 0);
        }

        public final a createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new a(parcel, classLoader, (byte) 0);
        }

        public final a[] newArray(int i) {
            return new a[i];
        }

    };
    public final g<String, Bundle> a;

    private a(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read order must mirror writeToParcel: count, then the key array, then the bundle array,
        // with both arrays sized from that one count.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        // The map is created with the stored count as capacity; a count of zero gives an empty
        // map.
        this.a = new g(readInt);
        for (int i = 0; i < readInt; i++) {
            this.a.put(strArr[i], bundleArr[i]);
        }
    }

    a(Parcel parcel, ClassLoader classLoader, byte b) {
        this(parcel, classLoader);
    }

    public a(Parcelable parcelable) {
        super(parcelable);
        // A fresh instance starts with no extra states; callers add bundles by key.
        this.a = new g();
    }

    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.a + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The superclass state is written first because the reading constructor calls super before
        // reading the count.
        super.writeToParcel(parcel, i);
        int size = this.a.size();
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i2 = 0; i2 < size; i2++) {
            // Keys and values are copied by index so that entry i of each array belongs to the
            // same map entry, which the reading constructor relies on.
            strArr[i2] = this.a.b(i2);
            bundleArr[i2] = this.a.c(i2);
        }

        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }
}

// Stand-in for AndroidX CustomView's AbsSavedState (androidx.d.a.a): the platform AbsSavedState.
package androidx.d.a;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public abstract class a extends AbsSavedState {

    protected a(Parcelable superState) {
        super(superState);
    }

    protected a(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}

// Stand-in for AndroidX CustomView's AbsSavedState: the platform AbsSavedState.
package androidx.customview.view;

import android.os.Parcel;
import android.os.Parcelable;
public abstract class AbsSavedState extends android.view.AbsSavedState {

    protected AbsSavedState(Parcelable superState) {
        super(superState);
    }

    protected AbsSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}

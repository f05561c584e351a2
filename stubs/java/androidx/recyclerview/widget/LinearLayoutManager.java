// Stand-in for AndroidX RecyclerView's LinearLayoutManager: carries the orientation of the list
// (1, the default, is vertical).
package androidx.recyclerview.widget;

import android.widget.LinearLayout;

public class LinearLayoutManager {

    final int orientation;

    public LinearLayoutManager() {
        this(LinearLayout.VERTICAL);
    }

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}

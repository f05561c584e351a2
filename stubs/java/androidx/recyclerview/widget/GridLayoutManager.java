// Stand-in for AndroidX RecyclerView's GridLayoutManager: a vertical list carrying its span count.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {

    int spanCount = 1;

    /** Sets the number of columns. */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}

// Stand-in for AndroidX RecyclerView: a vertical scroll view holding one row per adapter item.
// The rows are the holders' views, made and bound anew when the adapter is set (once the list is
// on screen) and each time the adapter tells notifyDataSetChanged(); each row is spaced by the
// offsets of the item decorations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    public static final int NO_POSITION = -1;

    /** The rows, in adapter order. */
    private final LinearLayout rows;
    private final List<ItemDecoration> itemDecorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildRows();
        }
    };

    private final Runnable rebuildTask = new Runnable() {
        @Override
        public void run() {
            rebuildRows();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Lays the rows out in the manager's orientation (span counts other than 1 are not laid out). */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        rows.setOrientation(layoutManager.orientation);
    }

    /** The rows are always made anew, so a fixed size changes nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Rows change without animation here. */
    public void setItemAnimator(DefaultItemAnimator itemAnimator) {
    }

    public void addItemDecoration(ItemDecoration itemDecoration) {
        itemDecorations.add(itemDecoration);
        scheduleRebuild();
    }

    /**
     * The rows are made once the list's callers are done setting it up (holders take the
     * adapter's click listener when they are made, and callers set it after this call).
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(adapterObserver);
        }
        this.adapter = adapter;
        adapter.observable.registerObserver(adapterObserver);
        scheduleRebuild();
    }

    private void scheduleRebuild() {
        removeCallbacks(rebuildTask);
        post(rebuildTask);
    }

    @SuppressWarnings("unchecked")
    private void rebuildRows() {
        removeCallbacks(rebuildTask);
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        rows.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            // Each decoration's offsets add to the row's margins.
            MarginLayoutParams params = (MarginLayoutParams) holder.itemView.getLayoutParams();
            for (ItemDecoration itemDecoration : itemDecorations) {
                Rect offsets = new Rect();
                itemDecoration.getItemOffsets(offsets, holder.itemView, this, null);
                params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                        params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            }
            rows.addView(holder.itemView, params);
            holders.add(holder);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        /** The items have changed: the lists showing them redraw. */
        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position of this holder's row, or NO_POSITION when it is no longer shown. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {

        /** Sets in outRect the space to leave around the row view. */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /** The list's state, passed to item decorations; the stand-in keeps none. */
    public static class State {
    }
}

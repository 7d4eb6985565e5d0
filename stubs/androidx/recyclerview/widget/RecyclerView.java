// Stand-in for AndroidX's RecyclerView: a plain ViewGroup here that makes a view for every item
// of its adapter and lays them out as its layout manager says; it recycles nothing. A vertical
// drag scrolls it (no fling follows), and its scroll listeners hear of each move and state.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {
    /** Fling deceleration rate, ln(0.78) / ln(0.9). */
    public static final float A1I = (float) (Math.log(0.78d) / Math.log(0.9d));

    public RecyclerView(Context context) {
        super(context);
    }

    /** Holds the view of one item. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Gives the items; notifier tells the list view that they changed. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public final DataSetObservable notifier = new DataSetObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            notifier.notifyChanged();
        }
    }

    /** Hears of scrolls (dy, the vertical move) and of scroll states: 0 idle, 1 dragged. */
    public abstract static class OnScrollListener {
        public abstract void onScrollStateChanged(int newState);

        public abstract void onScrolled(RecyclerView recyclerView, int dy);
    }

    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private final java.util.List<ViewHolder> holders = new java.util.ArrayList<>();
    private final java.util.List<OnScrollListener> scrollListeners = new java.util.ArrayList<>();
    private int scrollState;
    private float lastY;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindAll();
        }
    };

    public final Adapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.notifier.unregisterObserver(observer);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.notifier.registerObserver(observer);
        }
        bindAll();
    }

    public final void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        manager.view = this;
        requestLayout();
    }

    /** The holder of the item at that adapter position, or null. */
    @SuppressWarnings("unchecked")
    public final <VH extends ViewHolder> VH A0d(int position) {
        return position >= 0 && position < holders.size() ? (VH) holders.get(position) : null;
    }

    public final int getChildLayoutPosition(View child) {
        return indexOfChild(child);
    }

    public final void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    /** The laid-out content's height, padding included. */
    @Override
    public int computeVerticalScrollRange() {
        return getChildCount() == 0 ? getHeight() : Math.max(getHeight(), getChildAt(getChildCount() - 1).getBottom() + getPaddingBottom());
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return getWidth();
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrolled(this, top - oldTop);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    // A move past the touch slop starts dragging (state 1) and scrolls by it; letting go leaves the list idle (0).
    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                int dy = Math.round(lastY - event.getY());
                if (scrollState != 1 && Math.abs(dy) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return false;
                }
                setScrollState(1);
                lastY = event.getY();
                scrollBy(0, dy);
                return true;
            default:
                setScrollState(0);
                return false;
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : scrollListeners) {
                listener.onScrollStateChanged(state);
            }
        }
    }

    // Every item gets a view, in adapter order, so a child's index is its position.
    private void bindAll() {
        removeAllViews();
        holders.clear();
        Adapter current = adapter;
        if (current == null) {
            return;
        }
        for (int position = 0; position < current.getItemCount(); position++) {
            ViewHolder holder = current.onCreateViewHolder(this, current.getItemViewType(position));
            current.onBindViewHolder(holder, position);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    // A grid places item i in column i % spanCount of row i / spanCount; a list stacks them.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int span = layoutManager instanceof GridLayoutManager ? Math.max(((GridLayoutManager) layoutManager).spanCount, 1) : 1;
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cellWidth = width / span;
            int x = getPaddingLeft() + (i % span) * cellWidth;
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            child.layout(x, y, x + cellWidth, y + height);
            rowHeight = Math.max(rowHeight, height);
            if (i % span == span - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
    }
}

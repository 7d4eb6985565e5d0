package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.FeedData;
import app.core.FeedScrollListener;
import app.core.LayoutPositions;
import app.core.ScrollUpdateRunnable;
import app.core.UiEventEmitter;
import app.core.VisibilityUpdateRunnable;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The gallery's media grid: a grid of media cards of itemSize, columnCount to a row. Items,
 * selection and multi-select given before its adapter exists wait in the pending fields. Its
 * scroll listener (FeedScrollListener) reports the scroll offset and the visible range, each at
 * most once an interval, and the end of the items once near it.
 */
public final class MediaGridView extends FrameLayout {
    public final RecyclerView recyclerView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaGridAdapter adapter;
    public FeedData feedData;
    public GridLayoutManager layoutManager;
    public int itemSize = 240;
    public List<MediaItem> pendingItems;
    public Set<String> pendingSelectedHashes;
    public Boolean pendingMultiSelect;
    public Map<String, Object> uploadStates = Collections.emptyMap();
    public int columnCount = 4;
    public int gridPadding = 8;
    public int headerHeight;
    /** Set while a scroll moves more than fastScrollThreshold pixels at a time. */
    public boolean fastScrolling;
    public int fastScrollThreshold = 100;
    public long visibilityUpdateInterval = 100L;
    public long lastVisibilityUpdateTime;
    public VisibilityUpdateRunnable pendingVisibilityUpdate;
    public long scrollUpdateInterval = 100L;
    public long lastScrollUpdateTime;
    public ScrollUpdateRunnable pendingScrollUpdate;
    public long endReachedInterval = 1000L;
    public int lastEndReachedItemCount;
    public long lastEndReachedTime;
    private int firstVisible = -1;
    private int lastVisible = -1;

    public MediaGridView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        setNumColumns(columnCount);
        recyclerView.addOnScrollListener(new FeedScrollListener(this));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyPadding();
    }

    public final void setItems(List<MediaItem> items) {
        if (adapter == null) {
            pendingItems = items;
        } else {
            adapter.setItems(items);
        }
    }

    public final void setSelectedHashes(Set<String> hashes) {
        if (adapter == null) {
            pendingSelectedHashes = hashes;
        } else {
            adapter.setSelectedHashes(hashes);
        }
    }

    public final void setMultiSelectEnabled(boolean enabled) {
        if (adapter == null) {
            pendingMultiSelect = enabled;
        } else if (adapter.multiSelectEnabled != enabled) {
            adapter.multiSelectEnabled = enabled;
            adapter.notifyDataSetChanged();
        }
    }

    /** Upload states by media hash: each a pair of state name and progress. */
    public final void setUploadStates(Map states) {
        uploadStates = states;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The cards' size (cardDimension): the cards shown take it at once. */
    public final void setItemSize(int size) {
        itemSize = size;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void setNumColumns(int columns) {
        columnCount = columns;
        layoutManager = new GridLayoutManager(getContext(), columns);
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void setGridPadding(int padding) {
        gridPadding = padding;
        applyPadding();
    }

    public final void setHeaderHeight(int height) {
        headerHeight = height;
        applyPadding();
    }

    // The header leaves room above the first row.
    private void applyPadding() {
        recyclerView.setPadding(gridPadding, gridPadding + headerHeight, gridPadding, gridPadding);
    }

    /** Reports the positions of the first and last cards in view when they changed (topVisibleRangeChanged). */
    public static void dispatchVisibilityUpdate(MediaGridView view) {
        view.lastVisibilityUpdateTime = System.currentTimeMillis();
        view.handler.removeCallbacks(view.pendingVisibilityUpdate);
        view.pendingVisibilityUpdate = null;
        GridLayoutManager layoutManager = view.layoutManager;
        View firstChild = LinearLayoutManager.A0O(layoutManager, 0, layoutManager.A0X(), false);
        int first = firstChild == null ? -1 : LayoutPositions.positionOf(firstChild);
        int last = layoutManager.A19();
        if (first != view.firstVisible || last != view.lastVisible) {
            view.firstVisible = first;
            view.lastVisible = last;
            WritableNativeMap range = new WritableNativeMap();
            range.putInt("firstIndex", first);
            range.putInt("lastIndex", last);
            UiEventEmitter.emitEvent(view, range, "topVisibleRangeChanged");
        }
    }

    /** Reports the scroll offset (topScroll). */
    public static void dispatchScrollUpdate(MediaGridView view) {
        view.lastScrollUpdateTime = System.currentTimeMillis();
        view.handler.removeCallbacks(view.pendingScrollUpdate);
        view.pendingScrollUpdate = null;
        WritableNativeMap scroll = new WritableNativeMap();
        scroll.putInt("offsetY", view.recyclerView.computeVerticalScrollOffset());
        UiEventEmitter.emitEvent(view, scroll, "topScroll");
    }
}

package core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UiEventEmitter;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The gallery's media grid: a grid of media cards. Items, selection and multi-select given
 * before its adapter exists wait in the pending fields. Scrolling reports the offset, the visible
 * range when it changes, and reaching the last item.
 */
public final class MediaGridView extends FrameLayout {
    public final RecyclerView recyclerView;
    public MediaGridAdapter adapter;
    public int cardDimension = 240;
    public List<MediaItem> pendingItems;
    public Set<String> pendingSelectedHashes;
    public Boolean pendingMultiSelect;
    public Map<String, Object> uploadStates = Collections.emptyMap();
    public int numColumns = 4;
    public int gridPadding = 8;
    public int headerHeight;
    private int firstVisible = -1;
    private int lastVisible = -1;
    private boolean endReported;

    public MediaGridView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, numColumns));
        recyclerView.setOnScrollChangeListener((view, x, y, oldX, oldY) -> onScrolled(y));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyPadding();
    }

    public final void setItems(List<MediaItem> items) {
        if (adapter == null) {
            pendingItems = items;
        } else {
            adapter.setItems(items);
            endReported = false;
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

    public final void setNumColumns(int columns) {
        numColumns = columns;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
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

    private void onScrolled(int offsetY) {
        WritableNativeMap scroll = new WritableNativeMap();
        scroll.putInt("offsetY", offsetY);
        UiEventEmitter.emitEvent(this, scroll, "topScroll");
        int first = -1;
        int last = -1;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getBottom() > offsetY && child.getTop() < offsetY + recyclerView.getHeight()) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        if (first != firstVisible || last != lastVisible) {
            firstVisible = first;
            lastVisible = last;
            WritableNativeMap range = new WritableNativeMap();
            range.putInt("firstIndex", first);
            range.putInt("lastIndex", last);
            UiEventEmitter.emitEvent(this, range, "topVisibleRangeChanged");
        }
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (count > 0 && last == count - 1 && !endReported) {
            endReported = true;
            UiEventEmitter.emitEvent(this, new WritableNativeMap(), "topEndReached");
        }
    }
}

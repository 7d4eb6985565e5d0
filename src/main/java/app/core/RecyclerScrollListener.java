/*
 * Shared scroll listener base whose two methods branch on the concrete subclass. For a
 * FeedScrollListener, onScrolled flags fast scrolling, throttles visibility and scroll updates
 * through delayed runnables on the feed view's handler, and emits "topEndReached" near the list
 * end, while onScrollStateChanged rebinds the visible feed items once scrolling stops. For any
 * other subclass, onScrolled treats the listener as a ScrollbarScrollListener and recomputes
 * scrollbar need, thumb sizes and positions on its ScrollbarController. All state lives in the
 * MediaGridView or the controller, not in the listener.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.MediaGridView;

import java.util.List;

public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public RecyclerScrollListener() {}

    public RecyclerScrollListener(int i) {}

    public final void onScrollStateChanged(int newState) {
        // Only FeedScrollListener instances act here; any other subclass returns without effect.
        if (this instanceof FeedScrollListener) {
            FeedScrollListener listener = (FeedScrollListener) this;
            // 0 is the idle scroll state: rebind every visible item once scrolling settles
            if (newState == 0) {
                MediaGridView feedView = listener.feedView;
                feedView.fastScrolling = false;
                GridLayoutManager layoutManager = feedView.layoutManager;
                if (layoutManager != null) {
                    FeedData data = feedView.feedData;
                    if (data != null) {
                        // position becomes -1 when LinearLayoutManager.A0O returns no view, and
                        // the range check below then skips rebinding entirely.
                        View firstChild = LinearLayoutManager.A0O(layoutManager, 0, layoutManager.A0X(), false);
                        int position;
                        if (firstChild == null) {
                            position = -1;
                        } else {
                            position = LayoutPositions.positionOf(firstChild);
                        }
                        int lastPosition = layoutManager.A19();
                        // Both ends must be non-negative and ordered; e.g. position 4 and
                        // lastPosition 7 rebind holders at 4, 5, 6 and 7, both ends included.
                        if (position >= 0 && lastPosition >= 0 && position <= lastPosition) {
                            while (true) {
                                // Holders that are missing or not a FeedItemViewHolder are
                                // skipped, but the index still advances.
                                BaseViewHolder holder = feedView.recyclerView.A0d(position);
                                if (holder instanceof FeedItemViewHolder) {
                                    FeedItemViewHolder itemHolder = (FeedItemViewHolder) holder;
                                    List items = data.items;
                                    // The bounds check covers an item list shorter than the
                                    // laid-out range, yielding null so that position is not bound.
                                    FeedItem item = (FeedItem) (position >= 0 && position < items.size() ? items.get(position) : null);
                                    if (item != null) {
                                        String id = item.id;
                                        boolean selected = data.selectedIds.contains(id);
                                        boolean selectionEnabled = data.selectionEnabled;
                                        VisibilityState state = VisibilityState.FULL;
                                        int itemSize = feedView.itemSize;
                                        List<Object> payloads = BaseViewHolder.FULL_UPDATE_PAYLOADS;
                                        // Each rebind passes FULL visibility, "none", 0.0 and the
                                        // view's itemSize, with selection looked up in
                                        // data.selectedIds by item id.
                                        itemHolder.bind(item, state, "none", 0.0F, position, itemSize, selected, selectionEnabled);
                                    }
                                }
                                // Breaking on equality before incrementing keeps the last position
                                // inclusive and is the loop's only exit.
                                if (position == lastPosition) {
                                    break;
                                }
                                position++;
                            }
                        }
                    }
                }
                // Both dispatches run on every idle transition, even when the layout manager or
                // data is null and nothing was rebound.
                MediaGridView.dispatchVisibilityUpdate(feedView);
                MediaGridView.dispatchScrollUpdate(feedView);
            }
        }
    }

    public final void onScrolled(RecyclerView recyclerView, int dy) {
        if (this instanceof FeedScrollListener) {
            MediaGridView feedView = ((FeedScrollListener) this).feedView;
            // fastScrolling reflects only the latest delta's magnitude compared with
            // fastScrollThreshold via Comparisons.exceeds; scroll direction does not matter.
            feedView.fastScrolling = Comparisons.exceeds(Math.abs(dy), feedView.fastScrollThreshold);
            // Updates are throttled: within the interval one delayed update is posted instead
            long sinceVisibilityUpdate = System.currentTimeMillis() - feedView.lastVisibilityUpdateTime;
            long visibilityInterval = feedView.visibilityUpdateInterval;
            // With visibilityUpdateInterval 100 and the last update 40 ms ago, a runnable is
            // posted for 100 ms later rather than the remaining 60.
            if (sinceVisibilityUpdate < visibilityInterval) {
                // The null check keeps at most one posted runnable per kind; the field has to be
                // cleared before another delayed update can be posted.
                if (feedView.pendingVisibilityUpdate == null) {
                    VisibilityUpdateRunnable runnable = new VisibilityUpdateRunnable(feedView);
                    feedView.pendingVisibilityUpdate = runnable;
                    feedView.handler.postDelayed(runnable, visibilityInterval);
                }
            } else {
                MediaGridView.dispatchVisibilityUpdate(feedView);
            }
            long sinceScrollUpdate = System.currentTimeMillis() - feedView.lastScrollUpdateTime;
            long scrollInterval = feedView.scrollUpdateInterval;
            // Scroll updates follow the same rule with their own timestamp, interval and pending
            // runnable, independent of visibility updates.
            if (sinceScrollUpdate < scrollInterval) {
                if (feedView.pendingScrollUpdate == null) {
                    ScrollUpdateRunnable runnable = new ScrollUpdateRunnable(feedView);
                    feedView.pendingScrollUpdate = runnable;
                    feedView.handler.postDelayed(runnable, scrollInterval);
                }
            } else {
                MediaGridView.dispatchScrollUpdate(feedView);
            }
            LinearLayoutManager layoutManager = feedView.layoutManager;
            if (layoutManager != null) {
                FeedData data = feedView.feedData;
                if (data != null) {
                    int size = data.items.size();
                    if (size != 0) {
                        int lastPosition = layoutManager.A19();
                        // Near the end of the list: report it once per item count or interval
                        if (lastPosition != -1 && lastPosition >= size - feedView.columnCount * 3) {
                            long now = System.currentTimeMillis();
                            // A new item count fires at once; the same count fires again only
                            // after endReachedInterval has passed since the last emit.
                            if (size != feedView.lastEndReachedItemCount || now - feedView.lastEndReachedTime >= feedView.endReachedInterval) {
                                feedView.lastEndReachedItemCount = size;
                                feedView.lastEndReachedTime = now;
                                UiEventEmitter.emitEvent(feedView, CompatUtils.newWritableMap(), "topEndReached");
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            // This branch reads offsets from the scrolled view passed in, but ranges from the
            // controller's own recyclerView.
            ScrollbarController controller = ((ScrollbarScrollListener) this).controller;
            int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
            int verticalOffset = recyclerView.computeVerticalScrollOffset();
            RecyclerView target = controller.recyclerView;
            int verticalRange = target.computeVerticalScrollRange();
            int height = controller.recyclerViewHeight;
            // A bar is needed only when content exceeds the view's extent and that extent is at
            // least scrollbarMinimumRange; the horizontal check uses width the same way.
            controller.needVerticalScrollbar = verticalRange - height > 0 && height >= controller.scrollbarMinimumRange;
            int horizontalRange = target.computeHorizontalScrollRange();
            int width = controller.recyclerViewWidth;
            boolean needHorizontal = horizontalRange - width > 0 && width >= controller.scrollbarMinimumRange;
            controller.needHorizontalScrollbar = needHorizontal;
            boolean needVertical = controller.needVerticalScrollbar;
            // With neither bar needed, the controller moves to state 0 unless it is already there.
            if (!needVertical && !needHorizontal) {
                if (controller.state != 0) {
                    controller.setState(0);
                    return;
                }
            } else {
                if (needVertical) {
                    float heightF = height;
                    // The thumb center maps the viewport's middle onto the track: height 1000,
                    // offset 500 and range 4000 give 1000 * (500 + 500) / 4000 = 250.
                    controller.verticalThumbCenterY = (int) (heightF * (verticalOffset + heightF / 2.0F) / verticalRange);
                    // Thumb length is height squared over range in integer math, capped at height:
                    // 1000 * 1000 / 4000 = 250.
                    controller.verticalThumbHeight = Math.min(height, height * height / verticalRange);
                }
                if (needHorizontal) {
                    float widthF = width;
                    // The horizontal thumb uses the same formulas with width, horizontalOffset and
                    // horizontalRange.
                    controller.horizontalThumbCenterX = (int) (widthF * (horizontalOffset + widthF / 2.0F) / horizontalRange);
                    controller.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
                }
                int state = controller.state;
                // States 0 and 1 move to 1 whenever a bar is needed; any other state is left as it
                // is.
                if (state == 0 || state == 1) {
                    controller.setState(1);
                    return;
                }
            }
        }
    }
}

package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scrollbars over a list: whether each is needed, where its thumb lies and how long it is,
 * and the bars' state (0 hidden, 1 shown).
 */
public final class ScrollbarController {
    public final RecyclerView recyclerView;
    public final int scrollbarMinimumRange;
    public int recyclerViewWidth;
    public int recyclerViewHeight;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public int state;

    public ScrollbarController(RecyclerView recyclerView, int scrollbarMinimumRange) {
        this.recyclerView = recyclerView;
        this.scrollbarMinimumRange = scrollbarMinimumRange;
    }

    /** A new state redraws the list, and its bars with it. */
    public void setState(int state) {
        this.state = state;
        recyclerView.invalidate();
    }
}

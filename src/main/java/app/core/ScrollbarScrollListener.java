package app.core;

/**
 * RecyclerScrollListener's scrollbar rules for the list that one ScrollbarController draws bars over.
 */
public final class ScrollbarScrollListener extends RecyclerScrollListener {
    public final ScrollbarController controller;

    public ScrollbarScrollListener(ScrollbarController controller) {
        super(1);
        this.controller = controller;
    }
}

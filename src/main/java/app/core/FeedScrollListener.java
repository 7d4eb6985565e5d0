package app.core;

import core.MediaGridView;

/**
 * The media grid's scroll listener: RecyclerScrollListener's feed rules (throttled visibility and
 * scroll updates, end reached, rebinding on idle) for one grid.
 */
public final class FeedScrollListener extends RecyclerScrollListener {
    public final MediaGridView feedView;

    public FeedScrollListener(MediaGridView feedView) {
        this.feedView = feedView;
    }
}

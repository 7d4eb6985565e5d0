package app.core;

import core.MediaGridView;

/**
 * A media grid's scroll update, posted when one came too soon after the last.
 */
public final class ScrollUpdateRunnable implements Runnable {
    public final MediaGridView feedView;

    public ScrollUpdateRunnable(MediaGridView feedView) {
        this.feedView = feedView;
    }

    @Override
    public void run() {
        MediaGridView.dispatchScrollUpdate(feedView);
    }
}

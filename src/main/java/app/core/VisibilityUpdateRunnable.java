package app.core;

import core.MediaGridView;

/**
 * A media grid's visibility update, posted when one came too soon after the last.
 */
public final class VisibilityUpdateRunnable implements Runnable {
    public final MediaGridView feedView;

    public VisibilityUpdateRunnable(MediaGridView feedView) {
        this.feedView = feedView;
    }

    @Override
    public void run() {
        MediaGridView.dispatchVisibilityUpdate(feedView);
    }
}

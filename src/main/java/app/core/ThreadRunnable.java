package app.core;

import com.facebook.react.panelapp.ocherovideoplayer.controls.OCHeroMediaControlsViewManager;

/**
 * Ends the lifecycle of the media controls' view manager when its host is destroyed.
 */
public final class ThreadRunnable implements Runnable {
    public final OCHeroMediaControlsViewManager manager;

    public ThreadRunnable(OCHeroMediaControlsViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.lifecycle.onDestroy();
    }
}

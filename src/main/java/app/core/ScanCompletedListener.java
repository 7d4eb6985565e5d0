package app.core;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

/**
 * Releases the waiter once the media scanner has processed a path.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CountDownLatch latch;

    public ScanCompletedListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        latch.countDown();
    }
}

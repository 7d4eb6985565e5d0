package app.core;

import android.app.Activity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.util.concurrent.CompletableFuture;

/**
 * Settings and surface of one stereo layer: its name, its origin (behind or in front of the
 * window), and the surface its eyes are drawn into, sized by the layout of the view that hosts
 * it. A holder that has no device layer loads a null surface, and its views draw mono on the
 * main window.
 */
public abstract class BaseHolder implements View.OnLayoutChangeListener {
    public String layerName;
    /** AppConstants.FIRST for a layer behind the window, SECOND in front; null until set. */
    public Integer origin;
    public int layerIndex;
    public int bufferWidth;
    public int bufferHeight;

    /** A background layer is layered below the window's own content. */
    public LayeringOption getOptions() {
        return origin == AppConstants.FIRST ? LayeringOption.INVERTED : LayeringOption.DEFAULT;
    }

    /** Loads the layer's surface; the future may hold null where the device gives no layer. */
    public CompletableFuture<Surface> loadAsync() {
        return loadSurfaceFuture();
    }

    public CompletableFuture<Surface> loadSurfaceFuture() {
        return CompletableFuture.completedFuture(null);
    }

    /** The view whose layout sizes the layer's buffer. */
    public View getView() {
        return getParentView();
    }

    /** The decor view of the activity whose layers the current LayerManager holds. */
    public ViewGroup getParentView() {
        Reference reference = LayerManager.instanceRef;
        LayerManager layerManager = reference != null ? (LayerManager) reference.get() : null;
        if (layerManager == null) {
            throw new IllegalStateException("No LayerManager for the layer's activity");
        }
        return (ViewGroup) getDecorView(layerManager.activity);
    }

    public View getDecorView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public Runnable createSyncRunnable() {
        return NoOpRunnable.INSTANCE;
    }

    public void detach() {
    }

    public void recreateSurface() {
    }

    /** Forgets the buffer size, so the next layout makes the surface again. */
    public void resetState() {
        bufferWidth = 0;
        bufferHeight = 0;
    }

    /** A new size of the host view becomes the buffer size, and the surface is made again. */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        if (width > 0 && height > 0 && (width != bufferWidth || height != bufferHeight)) {
            bufferWidth = width;
            bufferHeight = height;
            recreateSurface();
        }
    }
}

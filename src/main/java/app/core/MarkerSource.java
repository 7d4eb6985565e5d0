package app.core;

/**
 * The switches of an image performance marker: its ids, sampling and which events it records.
 */
public interface MarkerSource {
    int getMarkerId();

    int getSuccessMarkerId();

    int getFailureMarkerId();

    int getSampleRate();

    int getPriority();

    int getLevel();

    int getImageType();

    boolean isFinished();

    boolean isCached();

    boolean isLoggingEnabled();

    boolean isMarkerEnabled();

    boolean isReady();

    boolean isVisible();

    boolean isDispatchAllowed();

    boolean isDisplayed();

    boolean isMainThread();

    boolean isRequested();

    boolean isEnabled();

    boolean isEnabledFor(int level);

    boolean isInitialized();

    boolean isDebugEnabled();

    boolean isBlocked();

    boolean isTimed();

    boolean isPaused();

    boolean isRecording();

    boolean isSampling();

    boolean isClosed();

    boolean hasFailure(String key);

    boolean hasRequestKey(String key);

    boolean isTracingEnabled();

    boolean isSamplingEnabled(String tag);

    boolean isExperimentEnabled(String tag);

    boolean isFadeEnabled();

    boolean isPrefetchEnabled();

    boolean isDecodeEnabled();

    boolean isDownsampleEnabled();

    boolean isProgressiveEnabled();

    boolean isFinalImageOnly();

    boolean isRenderFinal();

    boolean isCacheEnabled();

    boolean isNetworkEnabled();

    boolean isReleaseTracked();

    boolean isLowResEnabled();

    boolean isMarkerActive();

    boolean isDeferredRelease();

    boolean isMarkerSampled();

    boolean isPrefetchOnly();

    boolean isAsyncDispatch();

    boolean isSampledFor(int seed);

    boolean isPendingRelease();
}

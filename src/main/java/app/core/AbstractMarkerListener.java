package app.core;

import android.util.LruCache;

import java.util.concurrent.ExecutorService;

/**
 * Base of the image marker listeners: holds their delegate and the per-image caches (successful
 * load counts by image key, and markers tracked by image key), and the marker helpers both
 * listeners share. Every marker switch and reporting query is answered by the delegate.
 */
public abstract class AbstractMarkerListener implements VisibilityDispatcher {
    public final MarkerDelegate markerConfig;
    public final LruCache<String, Long> durationCache;
    public final LruCache<String, Long> loadCache;
    public final LruCache trackedMarkers;

    protected AbstractMarkerListener(LruCache loadCounts, LruCache trackedMarkers, MarkerDelegate delegate) {
        this.durationCache = loadCounts;
        this.loadCache = loadCounts;
        this.trackedMarkers = trackedMarkers;
        this.markerConfig = delegate;
    }

    /** Whether the marker runs for this instance. */
    public static boolean hasActiveMarker(RequestContext2 context, int markerId, int instanceKey) {
        return context.getMarkerLogger().performanceLogger.isMarkerOn(markerId, instanceKey);
    }

    public static boolean isMarkerActive(RequestContext2 context, int markerId, int instanceKey) {
        return hasActiveMarker(context, markerId, instanceKey);
    }

    /** An editor for the running marker of this instance. */
    public static MarkerBuilder getMarkerBuilder(RequestContext2 context, int markerId, int instanceKey) {
        return new MarkerBuilder(context.getMarkerLogger(), markerId, instanceKey);
    }

    public static MarkerBuilder newMarkerBuilder(RequestContext2 context, int markerId, int instanceKey) {
        return getMarkerBuilder(context, markerId, instanceKey);
    }

    /** Annotates the caller's context chain, context map and feed unit id. */
    public static void addTags(MarkerBuilder builder, String contextMap, String feedUnitId, String[] contextChain) {
        builder.annotate("contextChain", String.join("/", contextChain));
        if (contextMap != null) {
            builder.annotate("contextMap", contextMap);
        }
        if (feedUnitId != null) {
            builder.annotate("feedUnitId", feedUnitId);
        }
    }

    public static void addContextFields(MarkerBuilder builder, String contextMap, String feedUnitId, String[] contextChain) {
        addTags(builder, contextMap, feedUnitId, contextChain);
    }

    /**
     * How the marker is driven: NONE when it is off, VISIBLE when the image's visibility starts and
     * ends it, INVISIBLE when its request does.
     */
    public Integer getPhase(int markerId) {
        if (!markerConfig.isMarkerEnabled()) {
            return AppConstants.NONE;
        }
        return markerConfig.isVisible() ? AppConstants.VISIBLE : AppConstants.INVISIBLE;
    }

    public Integer getMarkerState(int markerId) {
        return getPhase(markerId);
    }

    /** The image's key: its source uri, or null without one. */
    public String getImageKey(ImageRequest request) {
        return request == null || request.sourceUri == null ? null : request.sourceUri.toString();
    }

    public String getRequestKey(ImageRequest request) {
        return getImageKey(request);
    }

    /** Annotates the image key and how often the image loaded before. */
    public void attachRequestInfo(ImageRequest request, PerfLoggerProvider provider, MarkerBuilder builder, String imageKey) {
        if (imageKey != null) {
            builder.annotate("imageKey", imageKey);
            Long count = loadCache.get(imageKey);
            builder.editor.annotate("previousLoadCount", count != null ? count : 0L);
        }
    }

    public void addRequestKeyFields(ImageRequest request, LoggerDelegate provider, MarkerBuilder builder, String imageKey) {
        attachRequestInfo(request, provider, builder, imageKey);
    }

    /** Annotates the marker's own field: its instance. */
    public void attachStateInfo(RequestState state, PerfLoggerProvider provider, MarkerBuilder builder) {
        builder.editor.annotate("instanceId", (long) state.instanceId);
    }

    public void addMarkerFields(RequestState state, LoggerDelegate provider, MarkerBuilder builder) {
        attachStateInfo(state, provider, builder);
    }

    public void clearTrackedMarker(String imageKey) {
        trackedMarkers.remove(imageKey);
    }

    public void clearRequestKey(String imageKey) {
        clearTrackedMarker(imageKey);
    }

    /** A request event; each listener takes it under one of these two names. */
    public void onRequestEvent(RequestState state, Integer eventType) {
        dispatchStateChange(state, eventType);
    }

    public void dispatchStateChange(RequestState state, Integer eventType) {
        onRequestEvent(state, eventType);
    }

    /** A visibility event; each listener takes it under one of these two names. */
    public void onVisibilityEvent(RequestState state, Integer eventType) {
        dispatchVisibilityChange(state, eventType);
    }

    public void dispatchVisibilityChange(RequestState state, Integer eventType) {
        onVisibilityEvent(state, eventType);
    }

    @Override
    public void dispatch(VisibilityRecord record, Integer phase) {
        onVisibilityEvent(record, phase);
    }

    // The marker switches and reporting parts, answered by the delegate.

    public int getMarkerId() {
        return markerConfig.getMarkerId();
    }

    public int getSuccessMarkerId() {
        return markerConfig.getSuccessMarkerId();
    }

    public int getFailureMarkerId() {
        return markerConfig.getFailureMarkerId();
    }

    public int getSampleRate() {
        return markerConfig.getSampleRate();
    }

    public int getPriority() {
        return markerConfig.getPriority();
    }

    public int getLevel() {
        return markerConfig.getLevel();
    }

    public int getImageType() {
        return markerConfig.getImageType();
    }

    public boolean isFinished() {
        return markerConfig.isFinished();
    }

    public boolean isCached() {
        return markerConfig.isCached();
    }

    public boolean isLoggingEnabled() {
        return markerConfig.isLoggingEnabled();
    }

    public boolean isMarkerEnabled() {
        return markerConfig.isMarkerEnabled();
    }

    public boolean isReady() {
        return markerConfig.isReady();
    }

    public boolean isVisible() {
        return markerConfig.isVisible();
    }

    public boolean isDispatchAllowed() {
        return markerConfig.isDispatchAllowed();
    }

    public boolean isDisplayed() {
        return markerConfig.isDisplayed();
    }

    public boolean isMainThread() {
        return markerConfig.isMainThread();
    }

    public boolean isRequested() {
        return markerConfig.isRequested();
    }

    public boolean isEnabled() {
        return markerConfig.isEnabled();
    }

    public boolean isEnabledFor(int level) {
        return markerConfig.isEnabledFor(level);
    }

    public boolean isInitialized() {
        return markerConfig.isInitialized();
    }

    public boolean isDebugEnabled() {
        return markerConfig.isDebugEnabled();
    }

    public boolean isBlocked() {
        return markerConfig.isBlocked();
    }

    public boolean isTimed() {
        return markerConfig.isTimed();
    }

    public boolean isPaused() {
        return markerConfig.isPaused();
    }

    public boolean isRecording() {
        return markerConfig.isRecording();
    }

    public boolean isSampling() {
        return markerConfig.isSampling();
    }

    public boolean isClosed() {
        return markerConfig.isClosed();
    }

    public boolean hasFailure(String key) {
        return markerConfig.hasFailure(key);
    }

    public boolean hasRequestKey(String key) {
        return markerConfig.hasRequestKey(key);
    }

    public boolean isTracingEnabled() {
        return markerConfig.isTracingEnabled();
    }

    public boolean isSamplingEnabled(String tag) {
        return markerConfig.isSamplingEnabled(tag);
    }

    public boolean isExperimentEnabled(String tag) {
        return markerConfig.isExperimentEnabled(tag);
    }

    public boolean isFadeEnabled() {
        return markerConfig.isFadeEnabled();
    }

    public boolean isPrefetchEnabled() {
        return markerConfig.isPrefetchEnabled();
    }

    public boolean isDecodeEnabled() {
        return markerConfig.isDecodeEnabled();
    }

    public boolean isDownsampleEnabled() {
        return markerConfig.isDownsampleEnabled();
    }

    public boolean isProgressiveEnabled() {
        return markerConfig.isProgressiveEnabled();
    }

    public boolean isFinalImageOnly() {
        return markerConfig.isFinalImageOnly();
    }

    public boolean isRenderFinal() {
        return markerConfig.isRenderFinal();
    }

    public boolean isCacheEnabled() {
        return markerConfig.isCacheEnabled();
    }

    public boolean isNetworkEnabled() {
        return markerConfig.isNetworkEnabled();
    }

    public boolean isReleaseTracked() {
        return markerConfig.isReleaseTracked();
    }

    public boolean isLowResEnabled() {
        return markerConfig.isLowResEnabled();
    }

    public boolean isMarkerActive() {
        return markerConfig.isMarkerActive();
    }

    public boolean isDeferredRelease() {
        return markerConfig.isDeferredRelease();
    }

    public boolean isMarkerSampled() {
        return markerConfig.isMarkerSampled();
    }

    public boolean isPrefetchOnly() {
        return markerConfig.isPrefetchOnly();
    }

    public boolean isAsyncDispatch() {
        return markerConfig.isAsyncDispatch();
    }

    public boolean isSampledFor(int seed) {
        return markerConfig.isSampledFor(seed);
    }

    public boolean isPendingRelease() {
        return markerConfig.isPendingRelease();
    }

    public MarkerLogger getMarkerLogger() {
        return markerConfig.getMarkerLogger();
    }

    public MarkerLogger getMarkerWriter() {
        return markerConfig.getMarkerWriter();
    }

    public ExecutorService getExecutor() {
        return markerConfig.getExecutor();
    }

    public ErrorListener getListener() {
        return markerConfig.getListener();
    }

    public ErrorInfo getErrorListener() {
        return markerConfig.getErrorListener();
    }

    public VisibilityEventSink getVisibilityListener() {
        return markerConfig.getVisibilityListener();
    }

    public LoggerConfig getLoggerConfig() {
        return markerConfig.getLoggerConfig();
    }

    public ImageOriginSource getImageOrigin() {
        return markerConfig.getImageOrigin();
    }
}

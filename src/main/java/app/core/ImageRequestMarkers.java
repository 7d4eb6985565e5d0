/*
 * Turns image request events and view visibility events into performance markers. Each request is
 * keyed by the hash of its request id, and its events start the marker, add points and
 * annotations, and end it with a status code. onRequestEvent and onVisibilityEvent read the event
 * time or the caller-context details on the calling thread. They then either queue the work on the
 * reporter's executor or call the static dispatch methods directly. The dispatchers use the phase
 * held by the superclass and the configuration from the one delegate given to the constructor,
 * which backs all three fields.
 */
package app.core;

import android.util.LruCache;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.ContextChain;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ImageRequestMarkers extends AbstractMarkerListener implements MarkerSource, RequestContext2 {

    /**
     * Same object as markerReporter and pipeline; read here for configuration flags and marker
     * ids.
     */
    public final MarkerDelegate markerConfig;
    /**
     * Read for the marker writer, executor, listeners and the active-marker checks.
     */
    public final MarkerDelegate markerReporter;
    /**
     * Cast to PerfLoggerHolder to read the monotonic clock, and passed to attachRequestInfo and
     * attachStateInfo.
     */
    public final PerfLoggerProvider pipeline;

    public ImageRequestMarkers(
            LruCache tagCache,
            LruCache extraCache,
            MarkerDelegate delegate) {
        // All three fields below hold this same delegate, each typed by the interface its callers
        // need.
        super(tagCache, extraCache, delegate);
        this.markerConfig = delegate;
        this.markerReporter = delegate;
        this.pipeline = delegate;
    }

    /**
     * Opens the request-time part of a marker for dispatchRequestEvent type 1, and for
     * dispatchVisibilityEvent when the phase is INVISIBLE.
     */
    private final void startMarker(RequestState state, int markerId, int markerKey) {
        // Only a sampled configuration may open the marker, and a marker already running under
        // this id and key is not restarted.
        if (markerConfig.isMarkerSampled()) {
            RequestContext2 ctx = markerReporter;
            if (!AbstractMarkerListener.hasActiveMarker(ctx, markerId, markerKey)) {
                MarkerLogger writer = ctx.getMarkerWriter();
                // The start is back-dated to the request time in milliseconds rather than the time
                // this event is handled.
                writer.logger.markerStart(markerId, markerKey,
                        state.requestTime, TimeUnit.MILLISECONDS);
                MarkerBuilder mb = AbstractMarkerListener.getMarkerBuilder(ctx, markerId, markerKey);
                MarkerEvents.addRequestInfo(state, mb);
                // Flags that the marker was opened here from the request time, then commits the
                // request info and this flag together.
                mb.editor.annotate("started-with-request", true);
                mb.editor.markerEditingCompleted();
            }
        }
        // Runs even when sampling is off or the marker already existed, so the request time
        // becomes a point on whatever marker is open under this id and key.
        markerReporter.getMarkerWriter().markerPoint(
                markerId, markerKey, "image-requested",
                state.requestTime, TimeUnit.MILLISECONDS);
    }

    /**
     * Handles one request event on the thread onRequestEvent chose. timestampNanos is the
     * monotonic time taken on arrival, used only for the START marker, the release point and the
     * last-resort end time. By the points they write, types 1, 2, 3, 5 and 7 add
     * "image-requested", a quality point, "image-render-final", "image-load-failure" and
     * "image-release".
     */
    public static final void dispatchRequestEvent(
            RequestState state,
            ImageRequestMarkers markers,
            Integer eventType,
            long timestampNanos) {
        MarkerSource source = markers.markerConfig;
        // While the configuration reports the marker inactive nothing is logged, not even the
        // START marker.
        if (!source.isMarkerActive()) {
            return;
        }
        // The success marker uses key 0 and ends with status 2 at its own start timestamp, so it
        // has zero duration. The branch returns before any request id is needed.
        if (eventType == AppConstants.START) {
            // Start and immediately end the success marker at the event time.
            RequestContext2 ctx = markers.markerReporter;
            MarkerLogger writer = ctx.getMarkerWriter();
            int successId = source.getSuccessMarkerId();
            markers.getMarkerWriter();
            writer.logger.markerStart(successId, 0, timestampNanos, TimeUnit.NANOSECONDS);

            writer = ctx.getMarkerWriter();
            successId = source.getSuccessMarkerId();
            markers.getMarkerWriter();
            markers.getMarkerWriter();
            writer.markerEnd(successId, 0, (short) 2, timestampNanos, TimeUnit.NANOSECONDS);

            return;
        }

        String reqId = state.requestId;
        // Without a request id there is no marker key, so the event is dropped.
        if (reqId == null) {
            return;
        }
        // Uses the same key derivation as onVisibilityEvent, so request and visibility events for
        // one request address one marker. Ids with equal hashes share a key.
        int markerKey = reqId.hashCode();
        RequestContext2 ctx = markers.markerReporter;

        MarkerLogger writer = ctx.getMarkerWriter();
        // True when either the main or the failure marker is on for this key. It is checked before
        // the switch changes anything and is used only by the RESUME step at the end.
        boolean isSuccess = writer.logger.isMarkerOn(source.getMarkerId(), markerKey);
        if (!isSuccess) {
            writer = ctx.getMarkerWriter();
            isSuccess = writer.logger.isMarkerOn(source.getFailureMarkerId(), markerKey);
        }

        int markerId = source.getMarkerId();
        // NONE skips all per-type handling. VISIBLE sends ends through endMarker instead of the
        // request-info path.
        Integer phase = markers.getPhase(markerId);
        if (phase != AppConstants.NONE) {
            switch (eventType) {
                case 1:
                    // Outside the VISIBLE phase the request opens the marker itself.
                    if (phase != AppConstants.VISIBLE) {
                        markers.startMarker(state, markerId, markerKey);
                    }
                    break;
                case 2:
                    // Quality points are added only to a marker that is already running, and never
                    // in the VISIBLE phase.
                    if (phase != AppConstants.VISIBLE
                            && AbstractMarkerListener.hasActiveMarker(ctx, markerId, markerKey)) {
                        Object qs = state.qualitySource;
                        if (qs instanceof QualitySource) {
                            QualitySource source2 = (QualitySource) qs;
                            if (source2 != null) {
                                ImageQualityInfo qi = source2.getQualityInfo();
                                int qualityValue = qi.code;
                                String[] qualityNames = QualityLabels.QUALITY_NAMES;
                                String fo = "quality-";
                                // Codes 0 to 14 index QUALITY_NAMES. Any other code, negatives
                                // included, gets a label built from the "quality-" prefix and the
                                // number.
                                fo = (qualityValue >= 0 && qualityValue < 15)
                                        ? qualityNames[qualityValue]
                                        : StringConcat.appendTo(fo, CompatUtils.newStringBuilder(), qualityValue);
                                // The point is stamped with the quality time in milliseconds, not
                                // the event time.
                                ctx.getMarkerWriter().markerPoint(markerId, markerKey,
                                        fo, state.qualityTime, TimeUnit.MILLISECONDS);
                            }
                        }
                    }
                    break;
                case 3: {
                    boolean isActive = AbstractMarkerListener.hasActiveMarker(ctx, markerId, markerKey);
                    // With fade enabled, the render end is handled even when no marker is running.
                    if (isActive || source.isFadeEnabled()) {
                        // Clamping keeps the end from preceding the start: finalTime 120 with
                        // startTime 150 ends at 150, and an unset finalTime of -1 also yields
                        // startTime.
                        long ts = Math.max(state.finalTime, state.startTime);
                        MarkerBuilder mb = AbstractMarkerListener.getMarkerBuilder(ctx, markerId, markerKey);

                        MarkerEvents events = MarkerEvents.INSTANCE;
                        MarkerEvents.addRenderInfo(state, mb);
                        // Outside VISIBLE, request info is attached and the marker ended only when
                        // isRenderFinal is set. Otherwise only the render point is committed and
                        // the marker stays open.
                        if (phase != AppConstants.VISIBLE) {
                            PipelineRequest req = state.imageRequest;
                            String imageKey = markers.getImageKey(req);
                            boolean renderFinal = source.isRenderFinal();
                            if (renderFinal) {
                                markers.attachRequestInfo(req, markers.pipeline, mb, imageKey);
                            }
                            // The point uses the unclamped final time, while the end below uses
                            // the clamped one.
                            mb.markPoint("image-render-final", state.finalTime);
                            mb.editor.markerEditingCompleted();
                            if (renderFinal) {
                                writer = ctx.getMarkerWriter();
                                markers.getMarkerWriter();
                                writer.markerEnd(markerId, markerKey, (short) 2, ts, TimeUnit.MILLISECONDS);
                            }
                            if (ctx.getListener() != null) {
                                MarkerSource src = ((AbstractMarkerListener) markers).markerConfig;
                                events.onRequestEnded(req, src);
                                MarkerEvents.onRequestSucceeded(req);
                                throw CompatUtils.newNullPointer("dispatchRequestSuccessful");
                            }
                        } else {
                            markers.getMarkerWriter();
                            short s = 2;
                            // In the VISIBLE phase endMarker attaches the request state and ends
                            // with status 2, the same success status as the path above.
                            markers.endMarker(state, mb, markerId, markerKey, ts, s);
                        }
                    }
                    break;
                }
                case 5: {
                    long intermediateTs = state.intermediateTime;
                    // The end time is the intermediate time clamped to the start time, by the same
                    // rule as the render case.
                    long ts = Math.max(intermediateTs, state.startTime);
                    MarkerBuilder mb = AbstractMarkerListener.getMarkerBuilder(ctx, markerId, markerKey);
                    Throwable failure = state.failure;
                    // The message is annotated before the missing-request check, so that case
                    // keeps it too.
                    if (failure != null) {
                        mb.annotate("failureThrowable", failure.getMessage());
                    }

                    MarkerEvents events = MarkerEvents.INSTANCE;
                    NullPointerException npe = failure instanceof NullPointerException ? (NullPointerException) failure : null;
                    // A NullPointerException with exactly this message only commits the
                    // annotations and leaves the marker open. Any other failure, or none at all,
                    // ends it with status 3.
                    boolean handled = "No image request was specified!".equals(npe != null ? npe.getMessage() : null);
                    if (handled) {
                        mb.editor.markerEditingCompleted();
                        break;
                    }

                    if (phase != AppConstants.VISIBLE) {
                        PipelineRequest req = state.imageRequest;
                        String key = markers.getImageKey(req);
                        markers.attachRequestInfo(req, markers.pipeline, mb, key);
                        mb.markPoint("image-load-failure", intermediateTs);
                        mb.editor.markerEditingCompleted();
                        writer = ctx.getMarkerWriter();
                        markers.getMarkerWriter();
                        // Status 3 marks a failure end, distinct from 2 for render and 4 for
                        // disappearance or cancellation.
                        writer.markerEnd(markerId, markerKey, (short) 3, ts, TimeUnit.MILLISECONDS);
                        if (ctx.getListener() != null) {
                            MarkerSource src = ((AbstractMarkerListener) markers).markerConfig;
                            events.onRequestEnded(req, src);
                            throw CompatUtils.newNullPointer("dispatchRequestFailed");
                        }
                    } else {
                        markers.getMarkerWriter();
                        short s2 = 3;
                        markers.endMarker(state, mb, markerId, markerKey, ts, s2);
                    }
                    break;
                }
                case 7:
                    // The release point uses the raw event time in nanoseconds, unlike the
                    // millisecond state times used elsewhere.
                    if (source.isReleaseTracked()) {
                        ctx.getMarkerWriter().markerPoint(markerId, markerKey,
                                "image-release", timestampNanos, TimeUnit.NANOSECONDS);
                    }
                    if (source.isFinalImageOnly()) {
                        // End the marker at the latest known timestamp, falling back to the event time.
                        TimeUnit tu = TimeUnit.MILLISECONDS;
                        // Worked cases: finalTime 500 with startTime 300 ends at 500 with status
                        // 2. finalTime -1 and intermediateTime 450 ends at 450 with status 3. Only
                        // cancelTime 600 set ends at 600 with status 4. All three at -1 end at the
                        // event time in nanoseconds with status 4.
                        short status = (short) 2;
                        long ts = state.finalTime;
                        boolean noneOn = (ts == -1L);
                        if (noneOn) {
                            ts = state.intermediateTime;
                            if (ts != -1L) {
                                status = (short) 3;
                                markers.getMarkerWriter();
                            } else {
                                ts = state.cancelTime;
                                if (ts != -1L) {
                                    status = (short) 4;
                                    markers.getMarkerWriter();
                                } else {
                                    tu = TimeUnit.NANOSECONDS;
                                    status = (short) 4;
                                    markers.getMarkerWriter();
                                    ts = timestampNanos;
                                }
                            }
                        } else {
                            // Only the final time is clamped to startTime; intermediate and cancel
                            // times are used as stored.
                            ts = Math.max(ts, state.startTime);
                            markers.getMarkerWriter();
                        }
                        PipelineRequest req = state.imageRequest;
                        String key = markers.getImageKey(req);
                        MarkerBuilder mb = AbstractMarkerListener.getMarkerBuilder(ctx, markerId, markerKey);
                        // Request info is attached in every phase before the end is written.
                        markers.attachRequestInfo(req, markers.pipeline, mb, key);
                        mb.editor.markerEditingCompleted();
                        ctx.getMarkerWriter().markerEnd(markerId, markerKey, status, ts, tu);
                    }
                    break;
                default:
                    break;
            }
        }

        // A RESUME event for a request whose main or failure marker was on drops the tracking
        // entry for its image key. A null image key skips this.
        if (eventType == AppConstants.RESUME && isSuccess) {
            String key = markers.getImageKey(state.imageRequest);
            if (key != null) {
                markers.clearTrackedMarker(key);
            }
        }
    }

    /**
     * Handles a visibility event using the context details and request-id hash already taken by
     * onVisibilityEvent. Type 1 adds "view-appeared" and type 2 "view-disappeared". Unlike
     * dispatchRequestEvent, it does not check isMarkerActive itself.
     */
    public static final void dispatchVisibilityEvent(
            RequestState state,
            ImageRequestMarkers markers,
            Integer eventType,
            String contextMap,
            String feedUnitId,
            int markerKey) {
        MarkerSource source = markers.markerConfig;
        int markerId = source.getMarkerId();
        Integer phase = markers.getPhase(markerId);
        // The NONE phase skips all marker work but still reaches the visibility-listener check at
        // the end.
        if (phase != AppConstants.NONE) {
            switch (eventType) {
                case 1: {
                    boolean startedNew = false;
                    RequestContext2 ctx = markers.markerReporter;
                    boolean isSampled = source.isMarkerSampled();
                    boolean hasActive = AbstractMarkerListener.hasActiveMarker(ctx, markerId, markerKey);
                    // Both branches open the marker at the view start time when none is running,
                    // so sampling does not decide whether a marker starts.
                    if (isSampled) {
                        if (!hasActive) {
                            startedNew = true;
                            MarkerLogger writer = ctx.getMarkerWriter();
                            writer.logger.markerStart(markerId, markerKey,
                                    state.startTime, TimeUnit.MILLISECONDS);
                        }
                    } else if (!hasActive) {
                        startedNew = true;
                        MarkerLogger writer = ctx.getMarkerWriter();
                        writer.logger.markerStart(markerId, markerKey,
                                state.startTime, TimeUnit.MILLISECONDS);
                    }

                    // Without sampling, an already running marker is left untouched.
                    if (isSampled || !hasActive) {
                        MarkerEvents events = MarkerEvents.INSTANCE;
                        Object cc = state.callerContext;
                        CallerContext context = null;
                        if (cc instanceof CallerContext) {
                            context = (CallerContext) cc;
                        }
                        String rootName = "";
                        ContextChain chain = null;
                        // rootName stays empty unless the caller context has a chain whose A00()
                        // result carries a non-null A04.
                        if (context != null && (chain = context.A00) != null) {
                            ContextChain root = chain.A00();
                            if (root != null && root.A04 != null) {
                                rootName = root.A04;
                            }
                        }

                        MarkerBuilder mb = AbstractMarkerListener.getMarkerBuilder(ctx, markerId, markerKey);
                        if (phase != AppConstants.VISIBLE) {
                            // Request info goes only on a marker opened by this event; a marker
                            // that was already running keeps what it had.
                            if (startedNew) {
                                MarkerEvents.addRequestInfo(state, mb);
                            }
                            mb.markPoint("view-appeared", state.startTime);
                            String reqId = state.requestIdTag;
                            if (reqId != null) {
                                mb.annotate("requestID", reqId);
                            }
                            if (ctx.getListener() != null) {
                                throw CompatUtils.newNullPointer("dispatchRequestTriggered");
                            }
                            if (context != null) {
                                String caller = context.A02;
                                // A caller context without A02 is annotated as "nil". No caller
                                // context at all adds neither this nor the chain tags.
                                mb.annotate("callingClassName", caller != null ? caller : "nil");
                                if (chain != null) {
                                    mb.annotate("rootContextName", rootName);
                                    String sep = "/";
                                    // The chain's string form is split on "/" into tags passed
                                    // with the context map and feed unit id; a string "a/b" would
                                    // give tags "a" and "b".
                                    String[] tags = chain.toString().split(sep);
                                    AbstractMarkerListener.addTags(mb, contextMap, feedUnitId, tags);
                                }
                            }
                            events.addVisibilityInfo(state.imageRequest, mb);
                        }
                        mb.editor.markerEditingCompleted();
                    }
                    // In the INVISIBLE phase with a known request time, the request-time start and
                    // "image-requested" point are added as well.
                    if (phase == AppConstants.INVISIBLE && state.requestTime != -1L) {
                        markers.startMarker(state, markerId, markerKey);
                    }
                    // Type 1 stops here unless the final image has already arrived and
                    // final-image-only is off. In that case it falls through into the type 2 code
                    // and ends the marker at once with status 4.
                    if (state.finalTime == -1L || source.isFinalImageOnly()) {
                        break;
                    }
                }
                case 2:
                    // The cancel time is clamped to the view start, so an unset cancel time of -1
                    // yields the start time.
                    long ts = Math.max(state.cancelTime, state.startTime);
                    RequestContext2 ctx = markers.markerReporter;
                    MarkerBuilder mb = AbstractMarkerListener.getMarkerBuilder(ctx, markerId, markerKey);
                    if (phase == AppConstants.VISIBLE) {
                        markers.getMarkerWriter();
                        markers.endMarker(state, mb, markerId, markerKey, ts, (short) 4);
                    } else {
                        PipelineRequest req = state.imageRequest;
                        String key = markers.getImageKey(req);
                        // With final-image-only set, the request's type 7 event ends the marker
                        // instead, so here only the "view-disappeared" point is committed.
                        boolean finalOnly = source.isFinalImageOnly();
                        if (!finalOnly) {
                            markers.attachRequestInfo(req, markers.pipeline, mb, key);
                        }
                        long ct = state.cancelTime;
                        mb.markPoint("view-disappeared", ct);
                        mb.editor.markerEditingCompleted();
                        if (!finalOnly) {
                            MarkerLogger writer = ctx.getMarkerWriter();
                            markers.getMarkerWriter();
                            writer.markerEnd(markerId, markerKey, (short) 4, ts, TimeUnit.MILLISECONDS);
                        }
                        if (ctx.getListener() != null) {
                            MarkerSource src = ((AbstractMarkerListener) markers).markerConfig;
                            MarkerEvents.INSTANCE.onRequestEnded(req, src);
                            throw CompatUtils.newNullPointer("dispatchRequestCancelled");
                        }
                    }
            }
        }

        RequestContext2 ctx = markers.markerReporter;
        if (ctx.getVisibilityListener() != null) {
            throw CompatUtils.newNullPointer("onImageVisibilityUpdated");
        }
    }

    /**
     * Shared by the VISIBLE-phase paths. It attaches request state through the superclass, commits
     * pending annotations, then ends the marker in milliseconds with the caller's status (2
     * render, 3 failure, 4 disappearance).
     */
    private final void endMarker(
            RequestState state,
            MarkerBuilder mb,
            int markerId,
            int markerKey,
            long timestamp,
            short endReason) {
        attachStateInfo(state, pipeline, mb);
        mb.editor.markerEditingCompleted();
        RequestContext2 ctx = markerReporter;
        ctx.getMarkerWriter().markerEnd(markerId, markerKey, endReason, timestamp, TimeUnit.MILLISECONDS);
    }

    /**
     * Configuration queries forward to markerConfig, and origin, listeners, writer and executor
     * forward to markerReporter. Several overrides throw the result of ErrorFactory.createAndThrow
     * instead of answering.
     */
    @Override public boolean isTracingEnabled() { throw ErrorFactory.createAndThrow(); }
    @Override public boolean isSamplingEnabled(String tag) { throw ErrorFactory.createAndThrow(); }
    @Override public boolean isExperimentEnabled(String tag) { throw ErrorFactory.createAndThrow(); }
    @Override public boolean isFadeEnabled() { return markerConfig.isFadeEnabled(); }
    @Override public boolean isPrefetchEnabled() { return markerConfig.isPrefetchEnabled(); }
    @Override public boolean isDecodeEnabled() { return markerConfig.isDecodeEnabled(); }
    @Override public boolean isDownsampleEnabled() { throw ErrorFactory.createAndThrow(); }
    @Override public boolean isProgressiveEnabled() { throw ErrorFactory.createAndThrow(); }
    @Override public boolean isFinalImageOnly() { return markerConfig.isFinalImageOnly(); }
    @Override public boolean isRenderFinal() { return markerConfig.isRenderFinal(); }
    @Override public int getImageType() { return markerConfig.getImageType(); }
    @Override public ImageOriginSource getImageOrigin() { return markerReporter.getImageOrigin(); }
    @Override public RequestEventSink getListener() { return markerReporter.getListener(); }
    @Override public boolean isCacheEnabled() { return markerConfig.isCacheEnabled(); }
    @Override public boolean isNetworkEnabled() { return markerConfig.isNetworkEnabled(); }
    @Override public boolean isReleaseTracked() { return markerConfig.isReleaseTracked(); }
    @Override public boolean isLowResEnabled() { return markerConfig.isLowResEnabled(); }
    @Override public boolean isMarkerActive() { return markerConfig.isMarkerActive(); }
    @Override public int getSuccessMarkerId() { return markerConfig.getSuccessMarkerId(); }
    @Override public int getFailureMarkerId() { return markerConfig.getFailureMarkerId(); }
    @Override public VisibilityEventSink getVisibilityListener() { return markerReporter.getVisibilityListener(); }
    @Override public MarkerLogger getMarkerWriter() { return markerReporter.getMarkerWriter(); }
    @Override public ExecutorService getExecutor() { return markerReporter.getExecutor(); }
    @Override public boolean isDeferredRelease() { throw ErrorFactory.createAndThrow(); }
    @Override public boolean isMarkerSampled() { return markerConfig.isMarkerSampled(); }
    @Override public boolean isPrefetchOnly() { throw ErrorFactory.createAndThrow(); }
    @Override public boolean isAsyncDispatch() { return markerConfig.isAsyncDispatch(); }
    @Override public boolean isSampledFor(int seed) { return markerConfig.isSampledFor(seed); }
    @Override public boolean isPendingRelease() { return markerConfig.isPendingRelease(); }
    @Override public boolean isLoggingEnabled() { return markerConfig.isLoggingEnabled(); }
    @Override public int getMarkerId() { return markerConfig.getMarkerId(); }

    @Override
    public void onRequestEvent(RequestState state, Integer eventType) {
        PerfLoggerHolder holder = (PerfLoggerHolder) pipeline;
        // The timestamp is read on the calling thread before any hand-off, so queueing delay on
        // the executor does not shift it.
        long now = holder.performanceLogger.currentMonotonicTimestampNanos();
        // Asynchronous dispatch needs both the flag and an executor; if either is missing, the
        // event is handled on this thread.
        if (markerConfig.isAsyncDispatch() && markerReporter.getExecutor() != null) {
            ExecutorService exec = markerReporter.getExecutor();
            Runnable task = new RequestEventTask(state, this, eventType, now);
            exec.execute(task);
        } else {
            dispatchRequestEvent(state, this, eventType, now);
        }
    }

    @Override
    public void onVisibilityEvent(RequestState state, Integer eventType) {
        // An inactive marker or a missing request id drops the event before any context work or
        // dispatch.
        if (!markerConfig.isMarkerActive()) {
            return;
        }
        String reqId = state.requestId;
        if (reqId == null) {
            return;
        }
        // Same key derivation as dispatchRequestEvent, so both event streams address one marker.
        int markerKey = reqId.hashCode();
        Object cc = state.callerContext;
        CallerContext context = null;
        if (cc instanceof CallerContext) {
            context = (CallerContext) cc;
        }
        String contextMap = null;
        String feedUnitId = null;
        // contextMap is the string form of the chain's A01 map, left null when the caller context,
        // chain or map is missing.
        if (context != null) {
            ContextChain chain = context.A00;
            if (chain != null) {
                Map<String, Object> map = chain.A01;
                if (map != null) {
                    contextMap = map.toString();
                }
            }
        }
        if (context != null) {
            ContextChain chain = context.A00;
            if (chain != null) {
                Map<String, Object> map = chain.A01;
                if (map != null) {
                    // feedUnitId is the string form of the "feed_unit_id" entry, left null when
                    // that entry is absent or null.
                    Object obj = map.get("feed_unit_id");
                    if (obj != null) {
                        feedUnitId = String.valueOf(obj);
                    }
                }
            }
        }
        // The details are taken here, so a queued task carries only strings, the key and the
        // state.
        if (markerConfig.isAsyncDispatch() && markerReporter.getExecutor() != null) {
            ExecutorService exec = markerReporter.getExecutor();
            Runnable task = new VisibilityEventTask(state, this, eventType, contextMap, feedUnitId, markerKey);
            exec.execute(task);
        } else {
            dispatchVisibilityEvent(state, this, eventType, contextMap, feedUnitId, markerKey);
        }
    }
}

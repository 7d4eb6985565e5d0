/*
 * Turns image-request state and visibility events into performance-logger markers. The two
 * dispatch methods act only when the marker source reports a request. On the main thread with an
 * executor available they post a task; otherwise they call the static handlers directly.
 * handleVisibilityUpdate starts a marker when the view appears, and both handlers close markers
 * through reportMarkerTimes. reportMarkerTimes picks an end time and action code, annotates the
 * marker and raises a flag on a rendered outcome, which makes the caller clear the request key.
 * Every query on the class forwards to the single delegate given to the constructor, except a
 * group that always throws.
 */
package app.core;

import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as both the marker source and the request context by forwarding to one delegate;
 * isBlocked, isTimed, isPaused, isRecording, isSampling, isClosed, hasFailure and hasRequestKey
 * throw on every call, so callers must not rely on them.
 */
public final class MarkerListenerDispatcher extends AbstractMarkerListener implements MarkerSource, RequestContext2 {
    /**
     * The three delegate fields are views of the same object, so marker queries, context lookups
     * and logger calls all reach one state source.
     */
    public final MarkerDelegate markerInfo;
    public final MarkerDelegate requestContext;
    public final LoggerDelegate loggerDelegate;

    /**
     * The LruCache arguments go only to the superclass; stateSource is stored in all three
     * delegate fields.
     */
    public MarkerListenerDispatcher(LruCache requestCache, LruCache visibilityCache, MarkerDelegate stateSource) {
        super(requestCache, visibilityCache, stateSource);
        this.markerInfo = stateSource;
        this.requestContext = stateSource;
        this.loggerDelegate = stateSource;
    }

    /**
     * Closes the marker for one request instance. If the marker is not running, it is started
     * retroactively at the request time, but only when the view never appeared and a request time
     * exists; otherwise nothing is ended. refreshRequired is set when the outcome is a render
     * (action 2).
     */
    private final void reportMarkerTimes(RequestState requestState, Integer state, AtomicBoolean refreshRequired, int markerId) {
        RequestContext2 context = requestContext;
        MarkerLogger markerLogger = context.getMarkerLogger();
        int instanceId = requestState.instanceId;
        // A running marker skips the retroactive start; -1 marks a timestamp that was never
        // recorded.
        if (!markerLogger.performanceLogger.isMarkerOn(markerId, instanceId)) {
            // The view appeared but no marker is running for this instance, so there is nothing to
            // end.
            if (requestState.viewAppearTime != -1L) {
                return;
            }

            long requestedTime = requestState.requestedTime;

            if (requestedTime == -1L) return;

            MarkerLogger markerLogger2 = context.getMarkerLogger();
            int markerId2 = markerInfo.getMarkerId();
            // The retroactive start takes its id from markerInfo rather than the markerId
            // parameter and uses the request time in milliseconds.
            markerLogger2.performanceLogger.markerStart(markerId2, instanceId, requestedTime, TimeUnit.MILLISECONDS);
        }

        long renderFinalTime = requestState.renderFinalTime;
        Long markerEndTime;
        Short markerAction;
        TimeUnit timeUnit;

        // Action codes: 2 rendered, 3 load failed, 4 disappeared or released
        if (renderFinalTime != -1L) {
            // End time is chosen by priority: render, then failure, then disappearance, then
            // release; for example, renderFinalTime -1 and loadFailureTime 500 with an IOException
            // give end time 500 ms and action 3.
            markerEndTime = renderFinalTime;
            timeUnit = TimeUnit.MILLISECONDS;
            getMarkerLogger();
            markerAction = (short) 2;
        } else {
            long loadFailureTime = requestState.loadFailureTime;
            Throwable failureCause = requestState.failureCause;

            if (loadFailureTime != -1L
                    && !"No image request was specified!".equals(failureCause instanceof NullPointerException ? failureCause.getMessage() : null)) {
                markerEndTime = loadFailureTime;
                timeUnit = TimeUnit.MILLISECONDS;
                getMarkerLogger();
                markerAction = (short) 3;
            } else {
                long disappearTime = requestState.disappearTime;

                if (disappearTime != -1L) {
                    markerEndTime = disappearTime;
                    timeUnit = TimeUnit.MILLISECONDS;
                    getMarkerLogger();
                    markerAction = (short) 4;
                } else {
                    // Release time is a nullable Long in nanoseconds, unlike the millisecond
                    // fields above; a null value leaves the action null, so the marker is
                    // annotated but never ended below.
                    markerEndTime = requestState.releaseTime;
                    timeUnit = TimeUnit.NANOSECONDS;

                    if (markerEndTime == null) {
                        markerAction = null;
                    } else {
                        getMarkerLogger();
                        markerAction = (short) 4;
                    }
                }
            }
        }

        // The end time, unit and action are packed into a ScrubResult and read back out, so value,
        // timeUnit1 and markerResult mirror markerEndTime, timeUnit and markerAction.
        ScrubResult<Long, TimeUnit, Short> scrubResult = new ScrubResult<>(markerEndTime, timeUnit, markerAction);
        Number value = scrubResult.first;
        TimeUnit timeUnit1 = scrubResult.second;
        Number markerResult = scrubResult.third;

        MarkerBuilder markerEvent = AbstractMarkerListener.newMarkerBuilder(context, markerId, instanceId);

        // In the MARKER_SKIP state only the state fields and the delegate's marker fields are
        // written; any other state gets the full request, context, image, failure and timing
        // annotation set.
        if (state == AppConstants.MARKER_SKIP) {
            MarkerEvents.addStateFields(requestState, markerEvent);
            addMarkerFields(requestState, loggerDelegate, markerEvent);
        } else {
            MarkerEvents markerEvents = MarkerEvents.instance;
            MarkerEvents.addRequestFields(requestState, markerEvent);

            String requestId = requestState.requestId;

            if (requestId != null) {
                markerEvent.annotate("requestID", requestId);
            }

            String firstContext = requestState.callingClassName;
            String[] contexts = requestState.contextNames;
            String secondaryContext = requestState.contextName;
            String rootContext = requestState.rootContextName;

            // An absent root context name becomes an empty string, but it is annotated only when
            // the context name array is present.
            if (rootContext == null) {
                rootContext = "";
            }

            String contextSuffix = requestState.contextSuffix;

            markerEvent.annotate("callingClassName", firstContext);

            if (contexts != null) {
                markerEvent.annotate("rootContextName", rootContext);
                AbstractMarkerListener.addContextFields(markerEvent, secondaryContext, contextSuffix, contexts);
            }

            ImageRequest imageRequest = requestState.imageRequest;

            markerEvents.addImageFields(imageRequest, markerEvent);
            MarkerEvents.addStateFields(requestState, markerEvent);

            String failureThrowable = requestState.failureThrowable;

            if (failureThrowable != null) {
                markerEvent.annotate("failureThrowable", failureThrowable);
            }

            String failureStackTrace = requestState.failureStacktrace;

            if (failureStackTrace != null) {
                markerEvent.annotate("failureStacktrace", failureStackTrace);
            }

            // The request key may be null and is passed through as is to addRequestKeyFields.
            String imageKey = getRequestKey(imageRequest);
            addRequestKeyFields(imageRequest, loggerDelegate, markerEvent, imageKey);

            // Timeline points are recorded in milliseconds, and a point is skipped when its field
            // still holds -1.
            long requestedTime = requestState.requestedTime;

            if (requestedTime != -1L) {
                markerEvent.addPoint("image-requested", requestedTime);
            }

            long viewAppearTime = requestState.viewAppearTime;

            if (viewAppearTime != -1L) {
                markerEvent.addPoint("view-appeared", viewAppearTime);
            }

            // Extra timings are recorded in nanoseconds
            for (Pair2 timing : requestState.extraTimings) {
                // Integer division truncates to whole milliseconds; for example, 2,500,000 ns
                // becomes point value 2.
                markerEvent.addPoint((String) timing.first, AccessibilityHelper.unboxLong(timing.second) / 1000000L);
            }

            if (renderFinalTime != -1L) {
                markerEvent.addPoint("image-render-final", renderFinalTime);
            }

            long loadFailureTime = requestState.loadFailureTime;

            if (loadFailureTime != -1L) {
                markerEvent.addPoint("image-load-failure", loadFailureTime);
            }

            long disappearTime = requestState.disappearTime;

            if (disappearTime != -1L) {
                markerEvent.addPoint("view-disappeared", disappearTime);
            }

            Number releaseTime = requestState.releaseTime;

            if (releaseTime != null) {
                // Release time is converted from nanoseconds the same way, e.g. 7,999,999 ns gives
                // 7 ms.
                markerEvent.addPoint("image-release", releaseTime.longValue() / 1000000L);
            }
        }

        // Editing is completed before endMarker so that every annotation and point above is
        // attached to the marker first.
        markerEvent.editor.markerEditingCompleted();

        // The marker is ended only when both an end time and an action were chosen, which fails
        // only in the release branch with a null release time.
        if (value != null && markerResult != null) {
            short markerResultValue = markerResult.shortValue();
            getMarkerLogger();

            // A rendered outcome raises the caller's flag so that the request key is cleared from
            // the caller's cache afterwards.
            if (markerResultValue == 2) {
                refreshRequired.set(true);
            }

            context.getMarkerLogger().endMarker(markerId, instanceId, markerResultValue, value.longValue(), timeUnit1);
        }
    }

    /**
     * Handles one request state change for a dispatcher. MARKER_ABSENT only queries the priority
     * and discards it, and an instance id of 0 skips everything. State 3 annotates the previous
     * successful load count, and state 7 closes the marker. After that, the listener checks run
     * whenever the source is not finished.
     */
    public static final void handleStateChange(RequestState requestState, MarkerListenerDispatcher markerListenerDispatcher, Integer newState) {
        if (newState == AppConstants.MARKER_ABSENT) {
            markerListenerDispatcher.markerInfo.getPriority();
        } else {
            // The variable named priority holds the request's instance id, which is zero when no
            // marker instance exists.
            int priority = requestState.instanceId;

            if (priority != 0) {

                AtomicBoolean maybeRefresh = AtomicFactory.newAtomicBoolean();

                MarkerSource markerSource = markerListenerDispatcher.markerInfo;

                int markerId = markerSource.getMarkerId();

                Integer state = markerListenerDispatcher.getMarkerState(markerId);

                // The marker-related cases run only when the marker state is anything other than
                // MARKER_NONE; the listener checks further down run regardless of it.
                if (state != AppConstants.MARKER_NONE) {
                    switch (newState.intValue()) {
                        case 3:
                            // Annotation needs the source to allow dispatch and report itself
                            // displayed, plus an active marker for this id and instance.
                            if (markerSource.isDispatchAllowed() && markerSource.isDisplayed()) {
                                RequestContext2 context = markerListenerDispatcher.requestContext;

                                if (AbstractMarkerListener.isMarkerActive(context, markerId, priority)) {

                                    String requestKey = markerListenerDispatcher.getRequestKey(requestState.imageRequest);

                                    if (requestKey != null) {
                                        MarkerLogger markerLogger = context.getMarkerLogger();
                                        LruCache<String, Long> cache = markerListenerDispatcher.durationCache;
                                        Object defaultValue = StringUtils.defaultValue();

                                        // A missing entry in durationCache falls back to
                                        // StringUtils.defaultValue() before being unboxed as the
                                        // count.
                                        Object value2 = cache.get(requestKey);

                                        if (value2 == null) {
                                            value2 = defaultValue;
                                        }

                                        long previousCount = AccessibilityHelper.unboxLong(value2);
                                        markerLogger.performanceLogger.markerAnnotate(markerId, priority, "previousSuccessfulLoadCount", previousCount);
                                    }
                                }
                            }
                            break;
                        case 7:
                            // On state 7 the marker is closed here only when no disappearance time
                            // has been recorded for the request.
                            if (requestState.disappearTime == -1L) {
                                markerListenerDispatcher.reportMarkerTimes(requestState, state, maybeRefresh, markerId);
                            }
                            break;
                    }
                }

                // Set only when reportMarkerTimes ended the marker with action 2, so the request
                // key is cleared only after a render.
                if (maybeRefresh.get()) {
                    String requestKey = markerListenerDispatcher.getRequestKey(requestState.imageRequest);

                    if (requestKey != null) {
                        markerListenerDispatcher.clearRequestKey(requestKey);
                    }
                }

                if (!markerSource.isFinished()) {
                    ImageRequest imageRequest = requestState.imageRequest;

                    // The computed key is discarded; only the imageRequest itself is used in the
                    // cases below.
                    markerListenerDispatcher.getRequestKey(imageRequest);

                    // Listener dispatch is not supported; a registered listener makes it throw
                    switch (newState.intValue()) {
                        case 1:
                            if (markerListenerDispatcher.getListener() != null) {
                                throw ExceptionFactory.withMessage("dispatchRequestTriggered");
                            }
                            break;
                        // For states 3, 5 and 7 the request is recorded in loadCache before the
                        // exception is thrown; state 3 also marks it successful.
                        case 3:
                            if (markerListenerDispatcher.getListener() != null) {
                                MarkerEvents.instance.trackRequest(imageRequest, markerListenerDispatcher.loadCache);
                                MarkerEvents.markSuccessful(imageRequest);
                                throw ExceptionFactory.withMessage("dispatchRequestSuccessful");
                            }
                            break;
                        case 5:
                            if (markerListenerDispatcher.getListener() != null) {
                                MarkerEvents.instance.trackRequest(imageRequest, markerListenerDispatcher.loadCache);
                                throw ExceptionFactory.withMessage("dispatchRequestFailed");
                            }
                            break;
                        case 7:
                            // The cancel case needs a release time as well as a registered
                            // listener.
                            if (requestState.releaseTime != null && markerListenerDispatcher.getListener() != null) {
                                MarkerEvents.instance.trackRequest(imageRequest, markerListenerDispatcher.loadCache);
                                throw ExceptionFactory.withMessage("dispatchRequestCancelled");
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Handles a visibility change. With a marker state other than MARKER_NONE, 0 does nothing, 1
     * starts the marker at the view-appear time if it is not running, and 2 closes it unless the
     * request was released. Any other value throws only in that branch. The final check throws
     * whenever an error listener is present, whatever the visibility value.
     */
    public static final void handleVisibilityUpdate(RequestState requestState, MarkerListenerDispatcher markerListenerDispatcher, Integer visibility) {

        AtomicBoolean refreshRequired = ObjectFactories.newAtomicBoolean(false);

        int markerId = markerListenerDispatcher.markerInfo.getMarkerId();

        Integer markerState = markerListenerDispatcher.getMarkerState(markerId);

        if (markerState != AppConstants.MARKER_NONE) {

            switch (visibility.intValue()) {
                case 0:
                    break;
                case 1:

                    RequestContext2 context = markerListenerDispatcher.requestContext;

                    MarkerLogger markerLogger = context.getMarkerLogger();

                    int instanceId = requestState.instanceId;

                    if (!markerLogger.performanceLogger.isMarkerOn(markerId, instanceId)) {
                        MarkerLogger markerLogger2 = context.getMarkerLogger();

                        long eventTimestamp = requestState.viewAppearTime;

                        // The start time is viewAppearTime in milliseconds, used as stored even if
                        // it is -1.
                        markerLogger2.performanceLogger.markerStart(markerId, instanceId, eventTimestamp, TimeUnit.MILLISECONDS);
                    }
                    break;
                case 2:

                    // A released request skips closing here.
                    if (requestState.releaseTime != null) {
                        break;
                    }

                    markerListenerDispatcher.reportMarkerTimes(requestState, markerState, refreshRequired, markerId);
                    break;
                default:
                    throw UnreachableFactory.create();
            }
        }

        // Mirrors handleStateChange, clearing the request key only after a rendered outcome.
        if (refreshRequired.get()) {
            String requestKey = markerListenerDispatcher.getRequestKey(requestState.imageRequest);

            if (requestKey != null) {
                markerListenerDispatcher.clearRequestKey(requestKey);
            }
        }

        if (markerListenerDispatcher.requestContext.getErrorListener() != null) {
            throw ExceptionFactory.withMessage("onImageVisibilityUpdated");
        }
    }

    /**
     * The MarkerSource queries below forward to markerInfo and the context lookups to
     * requestContext, both the same delegate.
     */
    @Override
    public final int getMarkerId() {
        return this.markerInfo.getMarkerId();
    }

    @Override
    public final boolean isFinished() {
        return this.markerInfo.isFinished();
    }

    @Override
    public final boolean isCached() {
        return this.markerInfo.isCached();
    }

    @Override
    public final boolean isLoggingEnabled() {
        return this.markerInfo.isLoggingEnabled();
    }

    @Override
    public final boolean isMarkerEnabled() {
        return this.markerInfo.isMarkerEnabled();
    }

    @Override
    public final int getSampleRate() {
        return this.markerInfo.getSampleRate();
    }

    @Override
    public final boolean isReady() {
        return this.markerInfo.isReady();
    }

    @Override
    public final boolean isVisible() {
        return this.markerInfo.isVisible();
    }

    @Override
    public final boolean isDispatchAllowed() {
        return this.markerInfo.isDispatchAllowed();
    }

    @Override
    public final boolean isDisplayed() {
        return this.markerInfo.isDisplayed();
    }

    @Override
    public final int getPriority() {
        return this.markerInfo.getPriority();
    }

    @Override
    public final int getLevel() {
        return this.markerInfo.getLevel();
    }

    @Override
    public final boolean isMainThread() {
        return this.markerInfo.isMainThread();
    }

    @Override
    public final boolean isRequested() {
        return this.markerInfo.isRequested();
    }

    @Override
    public final boolean isEnabled() {
        return this.markerInfo.isEnabled();
    }

    @Override
    public final boolean isEnabledFor(int level) {
        return this.markerInfo.isEnabledFor(level);
    }

    @Override
    public final ErrorInfo getErrorListener() {
        return this.requestContext.getErrorListener();
    }

    @Override
    public final ErrorListener getListener() {
        return this.requestContext.getListener();
    }

    @Override
    public final MarkerLogger getMarkerLogger() {
        return this.requestContext.getMarkerLogger();
    }

    @Override
    public final LoggerConfig getLoggerConfig() {
        return this.requestContext.getLoggerConfig();
    }

    @Override
    public final ExecutorService getExecutor() {
        return this.requestContext.getExecutor();
    }

    @Override
    public final boolean isInitialized() {
        return this.markerInfo.isInitialized();
    }

    @Override
    public final boolean isDebugEnabled() {
        return this.markerInfo.isDebugEnabled();
    }

    /**
     * This query has no working result; ErrorFactory's error is thrown on every call.
     */
    @Override
    public final boolean isBlocked() {
        throw ErrorFactory.createAndThrow();
    }

    @Override
    public final boolean isTimed() {
        throw ErrorFactory.createAndThrow();
    }

    @Override
    public final boolean isPaused() {
        throw ErrorFactory.createAndThrow();
    }

    @Override
    public final boolean isRecording() {
        throw ErrorFactory.createAndThrow();
    }

    @Override
    public final boolean isSampling() {
        throw ErrorFactory.createAndThrow();
    }

    @Override
    public final boolean isClosed() {
        throw ErrorFactory.createAndThrow();
    }

    @Override
    public final boolean hasFailure(String str) {
        throw ErrorFactory.createAndThrow();
    }

    @Override
    public final boolean hasRequestKey(String str) {
        throw ErrorFactory.createAndThrow();
    }

    /**
     * Does nothing unless the source reports a request. On the main thread with an executor, a
     * DispatchStateTask is queued and the method returns; with no executor the handler runs inline
     * even on the main thread.
     */
    @Override
    public final void dispatchStateChange(RequestState requestState, Integer state) {
        MarkerSource markerSource = this.markerInfo;

        if (!markerSource.isRequested()) {
            return;

        } else {
            if (markerSource.isMainThread()) {
                RequestContext2 context = this.requestContext;

                if (context.getExecutor() != null) {
                    context.getExecutor().execute(new DispatchStateTask(requestState, this, state));
                    return;
                }
            }

            handleStateChange(requestState, this, state);
        }
    }

    /**
     * Unlike state dispatch, a zero instance id is rejected here before any thread choice;
     * otherwise the same executor-or-inline rule applies.
     */
    @Override
    public final void dispatchVisibilityChange(RequestState requestState, Integer visibility) {
        MarkerSource markerSource = this.markerInfo;

        if (markerSource.isRequested() && requestState.instanceId != 0) {
            if (markerSource.isMainThread()) {
                RequestContext2 context = this.requestContext;

                if (context.getExecutor() != null) {
                    context.getExecutor().execute(new DispatchVisibilityTask(requestState, this, visibility));
                    return;
                }
            }

            handleVisibilityUpdate(requestState, this, visibility);
        }
    }
}

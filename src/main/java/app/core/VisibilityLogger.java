/*
 * Records when a view becomes visible or invisible. Each change stamps the phase and a monotonic
 * millisecond time on the shared VisibilityRecord and passes the record to the dispatcher. The
 * first visible change also copies caller-context details into the record, and close flushes it.
 */
package app.core;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.ContextChain;

import java.io.Closeable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class VisibilityLogger extends ImageListenerBase
        implements VisibilityChangeHandler, Closeable, ImageLoggingComponent {

    public final boolean enabled;
    public final PerfLoggerProvider renderer;
    public final VisibilityDispatcher dispatcher;
    public final VisibilityRecord log;
    public final MarkerSource markerConfig;
    public final RequestContext2 markerContext;

    public VisibilityLogger(VisibilityDispatcher dispatcher, VisibilityRecord log, MarkerDelegate client) {
        super(0);
        this.log = log;
        this.dispatcher = dispatcher;
        enabled = true;
        renderer = client;
        markerConfig = client;
        markerContext = client;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        final VisibilityRecord log = this.log;
        if (isVisible) {
            // Only the first visible change is handled: once visibleAt holds a time, later visible
            // changes return without dispatching. Invisible changes are always recorded and
            // dispatched.
            if (log.visibleAt != -1L) {
                return;
            }
            final long now = nowMillis(this);
            log.phase = AppConstants.VISIBLE;
            log.visibleAt = now;
            applyCallerContext(this);
        } else {
            final long now = nowMillis(this);
            log.phase = AppConstants.INVISIBLE;
            log.invisibleAt = now;
        }
        this.dispatcher.dispatch(log, log.phase);
    }

    @Override
    public void close() {
        final VisibilityRecord log = this.log;
        log.flush();
    }

    /**
     * Converts the monotonic nanosecond clock to milliseconds, truncating: 2,500,900,000 ns gives
     * 2500 ms.
     */
    public static final long nowMillis(VisibilityLogger logger) {
        final PerfLoggerHolder holder = (PerfLoggerHolder) logger.renderer;
        final long nanos = holder.performanceLogger.currentMonotonicTimestampNanos();
        return TimeUnit.NANOSECONDS.toMillis(nanos);
    }

    public static final void applyCallerContext(VisibilityLogger logger) {
        final VisibilityRecord log = logger.log;
        CallerContext cc = null;
        if (log.callerContext instanceof CallerContext) {
            cc = (CallerContext) log.callerContext;
        }
        ContextChain chain = null;
        String contextStr = null;
        String callingClassName = null;
        if (cc != null) {
            chain = cc.A00;
            if (chain != null) {
                final ContextChain root = chain.A00();
                if (root != null) {
                    contextStr = root.A04;
                }
            }
            // Without a caller context the calling class stays null; with one but no A02 it
            // becomes "nil".
            if (cc.A02 != null) {
                callingClassName = cc.A02;
            } else {
                callingClassName = "nil";
            }
        }
        log.callingClassName = callingClassName;
        log.rootContextName = contextStr;
        // The chain's string form split on "/" becomes the stored context chain; with no chain,
        // null is stored.
        if (chain != null) {
            String sep = String.valueOf('/');
            log.contextChain = chain.toString().split(sep);
        } else {
            log.contextChain = null;
        }
        // Same rules as the request-marker listener: the string form of A01 and of its
        // "feed_unit_id" entry, each null when any link is missing.
        log.contextMap =
                (chain != null && chain.A01 != null) ? chain.A01.toString() : null;
        String feed = null;
        if (chain != null) {
            final Map<String, Object> map = chain.A01;
            if (map != null) {
                final Object obj = map.get("feed_unit_id");
                if (obj != null) {
                    feed = String.valueOf(obj);
                }
            }
        }
        log.feedUnitId = feed;
    }
}

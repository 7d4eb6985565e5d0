package app.core;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Logs the sessions of one player view: a session starts with each request and ends with its
 * reset. It hears the player's events and publishes controller events to itself.
 */
public final class PlayerSession implements PlayerEventListener, PlayerListener {
    private static final AtomicLong keySequence = new AtomicLong();

    public final ListenerFactory factory;
    public final DelayedExecutor delayedExecutor;
    public final PlayerTimeSource timeSource;
    public final PlayerLoggerConfig loggerConfig;
    public final QplLoggerAdapter qplLogger;
    public final EventCounters counters;
    public final SessionEventLogger eventLogger = new SessionEventLogger();
    public final AtomicBoolean startLogged = new AtomicBoolean();
    public final AtomicBoolean endLogged = new AtomicBoolean();
    public final AtomicBoolean released = new AtomicBoolean();
    public final Map<String, SurfaceTarget> targets = new HashMap<>();
    public SessionInfo info;
    public SessionInfo sessionInfo;
    public PlayerListener listener;
    public LoggerListener sessionListener;
    public AsyncLoggerProxy asyncLogger;
    public String sessionKey;
    public long startTime;
    public long lastPosition;
    public long lastTimestamp;
    public long loadTime;
    public boolean ended;

    public PlayerSession(ListenerFactory factory, DelayedExecutor delayedExecutor, PlayerTimeSource timeSource, PlayerLoggerConfig loggerConfig, QplLoggerAdapter qplLogger, EventCounters counters) {
        this.factory = factory;
        this.delayedExecutor = delayedExecutor;
        this.timeSource = timeSource;
        this.loggerConfig = loggerConfig;
        this.qplLogger = qplLogger;
        this.counters = counters;
        this.listener = this;
    }

    public static String generateSessionKey(PlayerSession session) {
        return session.startTime + "-" + keySequence.incrementAndGet();
    }

    /** Opens the session under sessionKey and tells listener. */
    public static void initSession(SessionListener listener, PlayerSession session, SessionInfo info, String sessionKey, long startTime) {
        synchronized (session.targets) {
            session.sessionKey = sessionKey;
            session.sessionInfo = info;
            session.startTime = startTime;
            session.targets.put(sessionKey, new SurfaceTarget(sessionKey));
            SessionEventLogger.startSession(session.eventLogger, sessionKey);
            session.startLogged.set(true);
        }
        listener.onSessionStarted(sessionKey, info);
    }

    public static SurfaceTarget findSurfaceTarget(PlayerSession session, String sessionKey) {
        synchronized (session.targets) {
            return session.targets.remove(sessionKey);
        }
    }

    @Override
    public void publish(ParamMap event) {
        String key = sessionKey;
        SurfaceTarget target;
        synchronized (targets) {
            target = key != null ? targets.get(key) : null;
        }
        if (target != null && !released.get()) {
            target.logEvent(null, null, null, null, null, null, null, null, null, null, null, null, event.toString(), key, null, null, null, null,
                    timeSource.bridge.getPositionMs(), loadTime, SystemClock.elapsedRealtime(), false);
        }
    }
}

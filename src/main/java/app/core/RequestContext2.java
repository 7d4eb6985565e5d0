package app.core;

import java.util.concurrent.ExecutorService;

/**
 * What an image marker listener reports through: the marker logger, the executor for work off the
 * main thread, and the listeners that are told of request and visibility events.
 */
public interface RequestContext2 {
    MarkerLogger getMarkerLogger();

    MarkerLogger getMarkerWriter();

    ExecutorService getExecutor();

    ErrorListener getListener();

    ErrorInfo getErrorListener();

    VisibilityEventSink getVisibilityListener();

    LoggerConfig getLoggerConfig();

    ImageOriginSource getImageOrigin();
}

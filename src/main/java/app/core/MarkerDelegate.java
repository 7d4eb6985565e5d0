package app.core;

/**
 * The one object that configures an image marker listener and carries its logger.
 */
public interface MarkerDelegate extends MarkerSource, RequestContext2, LoggerDelegate {
    @Override
    RequestEventSink getListener();
}

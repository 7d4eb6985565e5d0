/*
 * Defers a session logging call: the constructor captures both listeners, the session info, the
 * session id and the delay, and run passes them unchanged to PlayerListener.logSession.
 */
package app.core;

public final class SessionLoggerRunnable implements Runnable {
  public final PlayerListener playerListener;

  /**
   * Only forwarded to logSession; this runnable does not wait or schedule anything itself.
   */
  public final long delay;

  public final SessionInfo sessionInfo;

  public final SessionListener listener;

  public final String sessionId;

  public SessionLoggerRunnable(
      SessionListener listener,
      PlayerListener playerListener,
      SessionInfo sessionInfo,
      String sessionId,
      long delay) {
    this.playerListener = playerListener;
    this.delay = delay;
    this.sessionInfo = sessionInfo;
    this.listener = listener;
    this.sessionId = sessionId;
  }

  @Override
  public void run() {
    PlayerListener.logSession(listener, playerListener, sessionInfo, sessionId, delay);
  }
}

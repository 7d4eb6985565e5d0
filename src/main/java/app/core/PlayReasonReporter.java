/*
 * Converts a pause-reason code into a play-reason code and publishes it as the video_play_reason
 * parameter through the session's listener.
 */
package app.core;

public final class PlayReasonReporter extends PlayerComponent {
  public PlayReasonReporter() {}

  public void reportPlayReason(Integer pauseReason) {
    ParamMap event = new ParamMap(0);
    int playReason;
    // Each reason from 0 to 5 maps to a play reason; for example, 4 gives 6 and 5 gives 0. Any
    // other value throws from the default branch, and a null argument fails when it is unboxed.
    switch (pauseReason) {
      case 4:
        playReason = 6;
        break;
      case 3:
        playReason = 8;
        break;
      case 2:
        playReason = 7;
        break;
      case 5:
        playReason = 0;
        break;
      case 1:
        playReason = 2;
        break;
      case 0:
        playReason = 1;
        break;
      default:
        throw UnreachableFactory.create();
    }

    ParamWriter.put(event, "video_play_reason", playReason);
    PlayerSession session = this.session;
    // Publishing is skipped rather than failing when there is no session, no listener or no
    // session info.
    if (session != null) {
      PlayerListener listener = session.listener;
      if (listener != null && session.sessionInfo != null) {
        listener.publish(event);
      }
    }
  }

  public PlayReasonReporter(int ignored) {}
}

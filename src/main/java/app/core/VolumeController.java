/*
 * Publishes player_sound_on to the session listener only when a volume change flips the stored
 * sound state.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VolumeController extends PlayerComponent {
  public final AtomicBoolean soundOn = AtomicFactory.newAtomicBoolean();

  public void setVolume(float volume) {
    // Passes the sign of the volume to SignUtils.toBoolean: 1 for positive, 0 for zero and -1 for
    // negative. For example, a volume of 0.5 gives 1.
    boolean isOn = SignUtils.toBoolean(volume > 0.0f ? 1 : volume == 0.0f ? 0 : -1);
    // getAndSet stores the new value and returns the old one in a single atomic step, so repeated
    // volumes that give the same result publish nothing.
    if (soundOn.getAndSet(isOn) != isOn) {
      ParamMap event = new ParamMap(0);
      ParamWriter.put(event, "player_sound_on", isOn);
      PlayerSession session = super.session;
      if (session != null) {
        PlayerListener listener = session.listener;
        if (listener != null && session.sessionInfo != null) {
          listener.publish(event);
        }
      }
    }
  }
}

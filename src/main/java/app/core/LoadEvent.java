/*
 * Player event carrying a media entry that goes through a Preconditions2 check, with no format
 * info or event type.
 */
package app.core;

public final class LoadEvent extends PlayerEvent {
  public final MediaEntry source;

  public LoadEvent(MediaEntry source, String label) {
    super(null, null, label);
    Preconditions2.checkNotNull(source, 0);
    this.source = source;
  }
}

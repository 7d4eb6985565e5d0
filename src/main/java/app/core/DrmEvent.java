/*
 * Player event carrying DRM information, with no format info or event type set.
 */
package app.core;

public final class DrmEvent extends PlayerEvent {
  public final DrmInfo drm;

  public DrmEvent(DrmInfo drm, String label) {
    super(null, null, label);
    Preconditions2.checkNotNull(drm, 0);
    this.drm = drm;
  }
}

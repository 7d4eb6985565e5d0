/*
 * Holds a map from integer keys to pending HeroVideoPlayerView entries, created through
 * CompatUtils.newLinkedHashMap.
 */
package app.core;

import java.util.Map;

public final class ViewRegistry2 {
  public final Map<Integer, PendingView<HeroVideoPlayerView>> entries =
      CompatUtils.newLinkedHashMap();
}

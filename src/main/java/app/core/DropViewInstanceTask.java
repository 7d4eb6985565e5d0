/*
 * Releases a HeroVideoContainer only when its VideoPlayerRegistry has no entries under the
 * container's shared video key. If entries remain, the player is still referenced, so nothing is
 * released. In that case, when DebugConfig.enabled is set, a message naming the key and the
 * container is logged, at a level chosen by DebugConfig.verbose.
 */
package app.core;

import java.util.Set;

public final class DropViewInstanceTask implements Runnable {
  public static final String __redex_internal_original_name = "OCHeroVideoPlayerContainerView$onDropViewInstance$2";
  public final HeroVideoContainer container;

  public DropViewInstanceTask(HeroVideoContainer heroVideoContainer) {
      this.container = heroVideoContainer;
  }

  @Override // java.lang.Runnable
  public final void run() {
        HeroVideoContainer videoContainer = this.container;
        Set<String> trackedKeys = HeroVideoContainer.trackedKeys;
        VideoPlayerRegistry videoPlayerRegistry = videoContainer.registry;
        String videoPlayerKey = videoContainer.sharedVideoKey;
        // isEmpty is true both when the key has no stack and when its history is empty, so a key
        // that was never pushed also leads to release.
        if (videoPlayerRegistry.isEmpty(videoPlayerKey)) {
            HeroVideoContainer.release(videoContainer);
            return;
        }
        if (DebugConfig.enabled) {
            boolean verbose = DebugConfig.verbose;
            StringBuilder sb2 = CompatUtils.newStringBuilder();
            BooleanUtils.appendMessage("VideoPlayer is still in use - Key : ", videoPlayerKey, " - container: [", sb2);
            StringUtils.appendContainer(videoContainer, sb2);
            sb2.append(']');
            BooleanUtils.logMessage(sb2, verbose ? 1 : 0);
        }
  }
}

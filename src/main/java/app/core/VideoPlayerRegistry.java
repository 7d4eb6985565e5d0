/*
 * Tracks which HeroVideoContainers share a video player, keyed by shared key. Each key maps to a
 * NavigationStack whose root is the player of the first container pushed under that key, and whose
 * history holds one ViewTag per push. Push a container before calling setState or topTag, because
 * both throw when the key has no stack; getState and isEmpty accept a missing key.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class VideoPlayerRegistry {
  public final Map<String, NavigationStack> stacks = CompatUtils.newLinkedHashMap();

  public void push(HeroVideoContainer container, String key) {
      HeroVideoPlayerView video = container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer();
      
      Map<String, NavigationStack> map = stacks;
      NavigationStack stack = map.get(key);
      // Only the first push for a key records a root player; later pushes add to history but keep
      // that root.
      if (stack == null) {
          stack = new NavigationStack(video);
          map.put(key, stack);
      }
      // Pushing the same container twice adds a second entry rather than replacing the first.
      stack.history.push(new ViewTag(container, AppConstants.INITIAL_STATE));
  }

  public Integer getState(HeroVideoContainer container, String key) {
      NavigationStack stack = stacks.get(key);
      if (stack != null) {
          Iterator<ViewTag> it = stack.history.iterator();
          while (it.hasNext()) {
              ViewTag entry = it.next();
              // Containers are matched by view id, not identity, and the first match wins; with no
              // stack or no match the result is DEFAULT_STATE.
              if (entry.container.getId() == container.getId()) {
                  return entry.tag;
              }
          }
      }
      return AppConstants.DEFAULT_STATE;
  }

  public void setState(HeroVideoContainer container, Integer state, String key) {
      NavigationStack stack = stacks.get(key);
      if (stack == null) {
          throw StringUtils.newIllegalState();
      }
      Iterator<ViewTag> it = stack.history.iterator();
      while (it.hasNext()) {
          ViewTag entry = it.next();
          // An unmatched container is ignored without error, unlike a missing key, which throws.
          if (entry.container.getId() == container.getId()) {
              entry.tag = state;
              return;
          }
      }
  }

  public ViewTag topTag(String key) {
      NavigationStack stack = stacks.get(key);
      if (stack == null) {
          throw StringUtils.newIllegalState();
      }
      ViewTag entry = stack.history.peek();
      Preconditions2.checkNotNullValue(entry);
      return entry;
  }

  public boolean isEmpty(String key) {
      NavigationStack stack = stacks.get(key);
      return stack == null || stack.history.isEmpty();
  }

  public boolean contains(HeroVideoPlayerView player) {
      Preconditions2.checkParameterNotNull(player, 0);
      Collection<NavigationStack> values = stacks.values();
      // Returns true at the first stack whose root equals player according to areEqual; an empty
      // registry gives false.
      if (values == null || !values.isEmpty()) {
          Iterator<NavigationStack> it = values.iterator();
          while (it.hasNext()) {
              if (Preconditions2.areEqual(it.next().root, player)) {
                  return true;
              }
          }
      }
      return false;
  }

  public String describe(String key) {
      StringBuilder sb = Preconditions2.builderOf(key);
      NavigationStack stack = stacks.get(key);
      if (stack != null) {
          Iterator<ViewTag> it = stack.history.iterator();
          while (it.hasNext()) {
              ViewTag entry = it.next();
              int id = entry.container.getId();
              // Any nonzero tag reads as DETACHED and 0 as ATTACHED; e.g. a container with id 12
              // and tag 0 is listed as ATTACHED.
              String status = entry.tag.intValue() != 0 ? "DETACHED" : "ATTACHED";
              sb.append(LogUtils.format("{ id: ", ", state: ", status, " }, ", id));
          }
      }
      return BooleanUtils.finishBuilder(CompatUtils.newStringBuilder().append('[').append((Object) sb));
  }
}

/*
 * Pairs a non-null root HeroVideoPlayerView with a stack of ViewTag entries that starts empty.
 */
package app.core;

import java.util.Stack;

public final class NavigationStack {
  public final HeroVideoPlayerView root;
  public final Stack<ViewTag> history;

  public NavigationStack(HeroVideoPlayerView root) {
    Preconditions2.checkNotNull(root, 0);
    this.root = root;
    this.history = new Stack<>();
  }
}

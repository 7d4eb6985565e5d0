/*
 * Pairs a HeroVideoContainer with a mutable Integer tag. Equality and hash depend only on the
 * container, so two ViewTags for one container match even when their tags differ.
 */
package app.core;

public final class ViewTag {
  public final HeroVideoContainer container;
  public Integer tag;

  public ViewTag(HeroVideoContainer container, Integer tag) {
    this.container = container;
    this.tag = tag;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || !(other instanceof ViewTag)) return false;
    return container.equals(((ViewTag) other).container);
  }

  @Override
  public final int hashCode() {
    return container.hashCode();
  }
}

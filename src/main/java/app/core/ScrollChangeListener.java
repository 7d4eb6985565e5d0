/*
 * Forwards every view-tree scroll change to a NoArgFunction callback, which is checked to be
 * non-null at construction. The callback's return value is ignored.
 */
package app.core;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
  public final NoArgFunction callback;

  public ScrollChangeListener(NoArgFunction callback) {
    Preconditions2.checkNotNull(callback, 0);
    this.callback = callback;
  }

  @Override
  public final void onScrollChanged() {
    callback.onUpdate();
  }
}

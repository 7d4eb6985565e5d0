/*
 * Accessibility delegate for a NestedScrollView that makes it present itself as a ScrollView and
 * lets it scroll one page at a time. The event and node hooks report the scroll position and offer
 * up, down, forward and backward actions only in directions where scrolling is possible.
 * performAccessibilityAction scrolls by one viewport height in the requested direction. Every
 * method casts the view to NestedScrollView, so the delegate must only be attached to one.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {
   public ScrollViewAccessibilityDelegate() {}

   @Override
   public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
      boolean z = false;
      super.onInitializeAccessibilityEvent(view, accessibilityEvent);
      NestedScrollView nestedScrollView = (NestedScrollView) view;
      accessibilityEvent.setClassName(ScrollView.class.getName());
      // The event is marked scrollable only when the scroll range is nonzero.
      if (BooleanUtils.isNonZero(nestedScrollView.getScrollRange())) {
         z = true;
      }
      accessibilityEvent.setScrollable(z);
      accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
      accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
      accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
      accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfoWrapper) {
      super.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper);
      NestedScrollView nestedScrollView = (NestedScrollView) view;
      nodeInfoWrapper.info.setClassName(ScrollView.class.getName());
      // Disabled views, and views with no scroll range, get no scroll actions. Example: scrollY 0
      // with range 500 adds only down and forward, scrollY 500 adds only up and backward, and
      // anything in between adds all four.
      if (nestedScrollView.isEnabled()) {
         int scrollRange = nestedScrollView.getScrollRange();
         if (scrollRange > 0) {
            nodeInfoWrapper.info.setScrollable(true);
            if (nestedScrollView.getScrollY() > 0) {
               nodeInfoWrapper.addAction(NodeAction.SCROLL_UP);
               nodeInfoWrapper.addAction(NodeAction.SCROLL_BACKWARD);
            }
            if (nestedScrollView.getScrollY() < scrollRange) {
               nodeInfoWrapper.addAction(NodeAction.SCROLL_DOWN);
               nodeInfoWrapper.addAction(NodeAction.SCROLL_FORWARD);
            }
         }
      }
   }

   @Override
   public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
      // The base delegate gets the first chance; only actions it leaves unhandled are scrolled
      // here.
      if (!super.performAccessibilityAction(view, action, arguments)) {
         NestedScrollView nestedScrollView = (NestedScrollView) view;
         if (nestedScrollView.isEnabled()) {
            int height = nestedScrollView.getHeight();
            Rect rect = CollectionFactory.newRect();
            // Without a transform, the view's visible on-screen height is used as the page height,
            // so a partly clipped view scrolls by what is actually shown.
            if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
               height = rect.height();
            }
            int viewportHeight;
            int targetScrollY;
            // 4096: scroll forward, 8192: scroll backward
            if (action != 4096) {
               if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                  int backwardViewportHeight = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                  targetScrollY = Math.max(nestedScrollView.getScrollY() - backwardViewportHeight, 0);
               } else {
                  if (action != android.R.id.accessibilityActionScrollDown) {
                     return false;
                  }
                  viewportHeight = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                  targetScrollY = Math.min(nestedScrollView.getScrollY() + viewportHeight, nestedScrollView.getScrollRange());
               }
            } else {
               viewportHeight = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
               targetScrollY = Math.min(nestedScrollView.getScrollY() + viewportHeight, nestedScrollView.getScrollRange());
            }
            // Already being at the target, such as the top or bottom edge, means no scroll and a
            // false result, so the caller learns the action did nothing.
            if (targetScrollY != nestedScrollView.getScrollY()) {
               NestedScrollView.A03(nestedScrollView, -nestedScrollView.getScrollX(), targetScrollY - nestedScrollView.getScrollY(), true);
               return true;
            }
         }
         return false;
      }
      return true;
   }

   public ScrollViewAccessibilityDelegate(int i) {}
}

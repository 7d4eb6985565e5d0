// Stand-in for AndroidX's LinearLayoutManager. The stand-in RecyclerView lays out every item, so
// a child's index in its list view is its adapter position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager {
    /** The list view laid out, or null before one is attached. */
    public ViewGroup view;

    public LinearLayoutManager(Context context) {}

    /** Number of children laid out. */
    public final int A0X() {
        return view == null ? 0 : view.getChildCount();
    }

    /** Position of the last child at least partly on screen, or -1. */
    public final int A19() {
        for (int i = A0X() - 1; i >= 0; i--) {
            if (isVisible(view.getChildAt(i), false)) {
                return i;
            }
        }
        return -1;
    }

    /** The first child in [from, to) that is on screen (fully, if completelyVisible), or null. */
    public static View A0O(LinearLayoutManager manager, int from, int to, boolean completelyVisible) {
        for (int i = from; i < to; i++) {
            View child = manager.view.getChildAt(i);
            if (manager.isVisible(child, completelyVisible)) {
                return child;
            }
        }
        return null;
    }

    private boolean isVisible(View child, boolean completely) {
        Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        bounds.offset(view.getScrollX(), view.getScrollY());
        Rect childBounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        return completely ? bounds.contains(childBounds) : Rect.intersects(bounds, childBounds);
    }
}

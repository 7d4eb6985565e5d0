// Stand-in for AndroidX's NestedScrollView: a FrameLayout that scrolls its one child vertically.
// Scrolls are applied at once, not animated.
package androidx.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    /** How far the content can scroll: its height beyond the padded viewport, at least 0. */
    public int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        int viewport = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, getChildAt(0).getHeight() - viewport);
    }

    /** Scrolls by (dx, dy), kept within the scroll range. */
    public static void A03(NestedScrollView view, int dx, int dy, boolean smooth) {
        int y = Math.max(0, Math.min(view.getScrollY() + dy, view.getScrollRange()));
        view.scrollTo(view.getScrollX() + dx, y);
    }
}

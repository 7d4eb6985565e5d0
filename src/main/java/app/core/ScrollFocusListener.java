/*
 * Keeps a chosen child of a scroll view at the same on-screen position across React layout passes.
 * After each commit, didCommit records the first visible child from config.startIndex and its hit
 * rect; after the next layout, didLayout measures how far that child moved and scrolls by the same
 * amount. attach and detach register and unregister the listener with the Fabric UI manager, and
 * nothing happens while config is null.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.fabric.FabricUIManager;

import java.lang.ref.WeakReference;

public final class ScrollFocusListener<ScrollViewT extends ViewGroup & Scrollable> implements LayoutEventListener {

    public final ScrollViewT scrollView;
    public final boolean horizontal;
    /**
     * Held weakly, so a removed child can be collected; didLayout then does nothing.
     */
    public WeakReference<View> focusedView;
    public FocusTarget config;
    public Rect focusRect;
    public boolean attached;

    public ScrollFocusListener(ScrollViewT scrollViewT, boolean horizontal) {
        this.scrollView = scrollViewT;
        this.horizontal = horizontal;
    }

    /**
     * Only the first call while detached registers; a context that is not a ReactContext3 throws
     * ClassCastException.
     */
    public final void attach() {
        if (!this.attached) {
            this.attached = true;

            ReactContext3 context = (ReactContext3) this.scrollView.getContext();
            if (context == null) {
                throw CompatUtils.newIllegalStateMessage("Required value was null.");
            }

            FabricUIManager uiManager = EventDispatchers.getFabricUIManager(context);
            if (uiManager == null) {
                throw CompatUtils.newIllegalStateMessage("Required value was null.");
            }

            uiManager.addUIManagerEventListener(this);
        }
    }

    public final void detach() {
        if (this.attached) {
            this.attached = false;

            ReactContext3 context = (ReactContext3) this.scrollView.getContext();
            if (context == null) {
                throw CompatUtils.newIllegalStateMessage("Required value was null.");
            }

            FabricUIManager uiManager = EventDispatchers.getFabricUIManager(context);
            if (uiManager == null) {
                throw CompatUtils.newIllegalStateMessage("Required value was null.");
            }

            uiManager.removeUIManagerEventListener(this);
        }
    }

    @Override
    public final void willLayout(FabricUIManager uiManager) {
    }

    @Override
    public final void didLayout(FabricUIManager uiManager) {
        // Runs only when config, the tracked child and its earlier rect are all present.
        FocusTarget config = this.config;
        if (config != null) {
            WeakReference focused = this.focusedView;
            if (focused != null) {
                Rect focusRect = this.focusRect;
                if (focusRect != null) {
                    View focusedChild = (View) focused.get();
                    if (focusedChild != null) {
                        View scrollView = this.scrollView;

                        Rect hitRect = CompatUtils.newRect();
                        focusedChild.getHitRect(hitRect);

                        if (this.horizontal) {
                            // E.g. old left 200, new left 350, scrollX 180: scrolls to 330 so the
                            // child appears where it was, then stores the new rect as the
                            // baseline.
                            int deltaX = hitRect.left - focusRect.left;
                            if (deltaX != 0) {
                                int currentScrollX = scrollView.getScrollX();
                                ((Scrollable) scrollView).scrollToPosition(
                                        deltaX + currentScrollX, scrollView.getScrollY());
                                this.focusRect = hitRect;

                                // The check uses the scroll offset from before the jump: with
                                // threshold 200 and scrollX 180 the view then smooth-scrolls back
                                // to the start.
                                Number threshold = config.threshold;
                                if (threshold != null && currentScrollX <= threshold.intValue()) {
                                    ((Scrollable) scrollView).smoothScrollToPosition(0, scrollView.getScrollY());
                                }
                            }
                        } else {
                            // Vertical mode mirrors the horizontal branch using top and scrollY.
                            int deltaY = hitRect.top - focusRect.top;
                            if (deltaY != 0) {
                                int currentScrollY = scrollView.getScrollY();
                                ((Scrollable) scrollView).scrollToPosition(
                                        scrollView.getScrollX(), deltaY + currentScrollY);
                                this.focusRect = hitRect;

                                Number threshold = config.threshold;
                                if (threshold != null && currentScrollY <= threshold.intValue()) {
                                    ((Scrollable) scrollView).smoothScrollToPosition(
                                            scrollView.getScrollX(), 0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void willCommit() {
    }

    @Override
    public final void didCommit(FabricUIManager uiManager) {
        FocusTarget config = this.config;
        if (config != null) {
            // The scroll view's first child is cast to ViewGroup and scanned from
            // config.startIndex; a start at or past the child count records nothing.
            ViewGroup contentContainer = (ViewGroup) CompatUtils.firstChild(this.scrollView);
            if (contentContainer != null) {
                int currentScroll = this.horizontal
                        ? this.scrollView.getScrollX()
                        : this.scrollView.getScrollY();

                int startIndex = config.startIndex;
                int childCount = contentContainer.getChildCount();

                // A child is chosen when its far edge passes the current scroll offset, or when it
                // is the last child. E.g. heights of 100 and scrollY 250: children 0 and 1 end at
                // 100 and 200, child 2 ends at 300, so it is chosen.
                for (int i = startIndex; i < childCount; i++) {
                    View child = contentContainer.getChildAt(i);

                    float position;
                    int size;
                    if (this.horizontal) {
                        position = child.getX();
                        size = child.getWidth();
                    } else {
                        position = child.getY();
                        size = child.getHeight();
                    }

                    // Check if this child is visible or is the last child
                    if (!(position + size > currentScroll)
                            && i != contentContainer.getChildCount() - 1) {
                        continue;
                    }

                    // The hit rect taken here is the baseline that didLayout compares against.
                    this.focusedView = ObjectFactories.newWeakReference(child);
                    Rect hitRect = CompatUtils.newRect();
                    child.getHitRect(hitRect);
                    this.focusRect = hitRect;
                    return;
                }
            }
        }
    }
}

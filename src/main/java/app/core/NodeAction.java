package app.core;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/**
 * An accessibility action that a node offers.
 */
public final class NodeAction {
    public static final NodeAction CLICK = new NodeAction(null, AccessibilityAction.ACTION_CLICK, 0);
    public static final NodeAction LONG_CLICK = new NodeAction(null, AccessibilityAction.ACTION_LONG_CLICK, 0);
    public static final NodeAction FOCUS = new NodeAction(null, AccessibilityAction.ACTION_FOCUS, 0);
    public static final NodeAction SCROLL_UP = new NodeAction(null, AccessibilityAction.ACTION_SCROLL_UP, 0);
    public static final NodeAction SCROLL_DOWN = new NodeAction(null, AccessibilityAction.ACTION_SCROLL_DOWN, 0);
    public static final NodeAction SCROLL_BACKWARD = new NodeAction(null, AccessibilityAction.ACTION_SCROLL_BACKWARD, 0);
    public static final NodeAction SCROLL_FORWARD = new NodeAction(null, AccessibilityAction.ACTION_SCROLL_FORWARD, 0);

    public final CharSequence label;
    /** The platform's AccessibilityAction. */
    public final Object action;
    public final int id;

    public NodeAction(CharSequence label, Object action, int id) {
        this.label = label;
        this.action = action;
        this.id = id;
    }

    /** Equal when they wrap the same platform action. */
    @Override
    public boolean equals(Object other) {
        return other instanceof NodeAction && Preconditions2.areEqual(action, ((NodeAction) other).action);
    }

    @Override
    public int hashCode() {
        return action == null ? 0 : action.hashCode();
    }
}

package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility node's description, read and filled through the platform's node info.
 */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void addAction(NodeAction action) {
        info.addAction((AccessibilityNodeInfo.AccessibilityAction) action.action);
    }

    public CharSequence getText() {
        return info.getText();
    }

    public CharSequence getTitle() {
        return info.getContainerTitle();
    }
}

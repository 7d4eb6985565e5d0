package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility delegate that fills node info through a NodeInfoWrapper.
 */
public abstract class AccessibilityDelegateBase extends View.AccessibilityDelegate {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info));
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper nodeInfoWrapper) {
        super.onInitializeAccessibilityNodeInfo(host, nodeInfoWrapper.info);
    }
}

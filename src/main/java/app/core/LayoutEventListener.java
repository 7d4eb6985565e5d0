package app.core;

import com.facebook.react.fabric.FabricUIManager;

/**
 * Follows the UI manager's commit and layout passes.
 */
public interface LayoutEventListener {
    void willLayout(FabricUIManager uiManager);

    void didLayout(FabricUIManager uiManager);

    void willCommit();

    void didCommit(FabricUIManager uiManager);
}

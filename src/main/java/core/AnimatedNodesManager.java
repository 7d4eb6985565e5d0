package core;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The animated-value nodes of the native animation driver, by tag, and the animations running on
 * them, by id. Animations here only record their configuration; nothing is drawn.
 */
public final class AnimatedNodesManager {
    public final Map<Integer, ReadableMap> animatedNodes = new HashMap<>();
    /** Running animations by id: the node tag and the configuration they were started with. */
    public final Map<Integer, Map.Entry<Integer, ReadableMap>> activeAnimations = new HashMap<>();

    /** Starts an animation of the node. */
    public void startAnimatingNode(Callback endCallback, ReadableMap config, int animationId, int nodeTag) {
        activeAnimations.put(animationId, new java.util.AbstractMap.SimpleImmutableEntry<>(nodeTag, config));
    }

    public void stopAnimation(int animationId) {
        activeAnimations.remove(animationId);
    }
}

/*
 * Mutable per-layer settings: an on/off flag, a radius, an iteration count and an update action
 * over two render nodes.
 */
package app.core;

import android.graphics.RenderNode;

public final class LayerConfig {
    public boolean enabled;
    public float radius;
    public TwoArgFunction<? super RenderNode, ? super RenderNode, UnitValue> updateAction;
    public int iterations;
}

package app.core;

import android.graphics.RenderNode;

import X.RenderFrame;

/**
 * A stereo delegate's layer settings as of one frame; rendering records both eyes through the
 * frame's update action.
 */
public final class LayerResult implements BufferSlot<LayerConfig, RenderFrame> {
    public final LayerConfig config = new LayerConfig();
    public final RenderNode left = new RenderNode("StereoLayer_Left");
    public final RenderNode right = new RenderNode("StereoLayer_Right");

    @Override
    public void updateState(Object value) {
        LayerConfig state = (LayerConfig) value;
        config.enabled = state.enabled;
        config.radius = state.radius;
        config.iterations = state.iterations;
        config.updateAction = state.updateAction;
    }

    @Override
    public void acquire() {
        if (config.updateAction != null) {
            config.updateAction.invoke(left, right);
        }
    }

    @Override
    public void release() {
        left.discardDisplayList();
        right.discardDisplayList();
    }

    @Override
    public void render(Object params) {
        RenderFrame frame = (RenderFrame) params;
        if (frame.canvas != null && frame.eye != null) {
            frame.canvas.drawRenderNode(frame.eye.index == 1 ? right : left);
        }
    }
}

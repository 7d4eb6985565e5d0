package app.core;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.RenderNode;

/**
 * A blur layer backed by one render node per eye; version grows with each new content.
 */
public final class BlurLayerImpl implements BlurLayer {
    public RenderNode[] layerHandle;
    public long version;

    @Override
    public void drawLayer(Canvas canvas, RectF bounds, Integer eye) {
        RenderNode[] nodes = layerHandle;
        if (nodes != null) {
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.drawRenderNode(nodes[eye == 1 ? 1 : 0]);
            canvas.restore();
        }
    }
}

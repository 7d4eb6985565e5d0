/*
 * Records both render nodes through the delegate, after checking that neither is null: the first
 * with AppConstants.CODE_ZERO and the second with CODE_ONE. It returns UnitValue.INSTANCE, which
 * fits the two-render-node update action shape used by LayerConfig.
 */
package app.core;

import android.graphics.RenderNode;

public final class StereoRenderNodeAction extends LambdaBase implements TwoArgFunction {

    public final StereoViewDelegate delegate;

    public StereoRenderNodeAction(StereoViewDelegate stereoViewDelegate) {
        super(2);
        this.delegate = stereoViewDelegate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RenderNode renderNode = (RenderNode) obj;
        RenderNode renderNode2 = (RenderNode) obj2;
        Preconditions2.checkBothNotNull(renderNode, renderNode2);
        StereoViewDelegate.recordEye(renderNode, this.delegate, AppConstants.CODE_ZERO);
        StereoViewDelegate.recordEye(renderNode2, this.delegate, AppConstants.CODE_ONE);
        return UnitValue.INSTANCE;
    }
}

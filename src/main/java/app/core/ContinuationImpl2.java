package app.core;

import com.facebook.react.panelapp.ocherovideoplayer.controls.OCHeroMediaControlsContainerView;

/**
 * The frame of a suspending function over one owner, with its spilled locals. typeTag 1 is
 * OCHeroMediaControlsContainerView.consumeCommands.
 */
public final class ContinuationImpl2 extends BaseContinuation {
    public final Object owner;
    public final int typeTag;
    public Object result;
    public int label;
    public Object spillObj0;
    public Object spillObj1;
    public Object spillObj2;
    public Object spillObj3;
    public int spillInt0;
    public int spillInt1;
    public int spillInt2;

    public ContinuationImpl2(Object owner, Continuation2 completion, int typeTag) {
        super(completion);
        this.owner = owner;
        this.typeTag = typeTag;
    }

    /** Stores the result and re-enters the function, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return OCHeroMediaControlsContainerView.consumeCommands((OCHeroMediaControlsContainerView) owner, this);
    }
}

package app.core;

import X.RenderFrame;

/**
 * A stereo delegate as of one frame: rendering draws its recorded layer for the frame's eye.
 */
public final class DelegateResult implements BufferSlot<StereoViewDelegate<?>, RenderFrame> {
    public StereoViewDelegate<?> delegate;

    @Override
    public void updateState(Object state) {
        delegate = (StereoViewDelegate<?>) state;
    }

    @Override
    public void acquire() {
        if (delegate != null) {
            delegate.leftCache.acquire();
        }
    }

    @Override
    public void release() {
        if (delegate != null) {
            delegate.leftCache.release();
        }
    }

    @Override
    public void render(Object params) {
        RenderFrame frame = (RenderFrame) params;
        BufferSlot slot = delegate != null ? delegate.leftCache.currentSlot.get() : null;
        if (slot != null) {
            slot.render(frame);
        }
    }
}

package app.core;

/**
 * Slot factory of a stereo delegate's buffers: 33 makes layer slots, 34 delegate slots.
 */
public final class IndexedSupplier implements SlotFactory<BufferSlot> {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public BufferSlot create() {
        return kind == 33 ? new LayerResult() : new DelegateResult();
    }
}

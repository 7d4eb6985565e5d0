/*
 * One callback class serves three roles, chosen by type. Type 0 passes the first argument to a
 * Function1 target; type 1 builds a CellNode from the second argument, a fixed 0 and the target;
 * any other value calls signal on an AtomicCounter target. Type 1 returns the new node, and every
 * other type returns Unit.INSTANCE. The target must be of the class its type expects, or the cast
 * throws ClassCastException.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SwitchingCallback implements Transformer, TriCallback {
    public final int type;
    public final Object target;

    public SwitchingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                String str = CallbackOwner.__redex_internal_original_name;
                ((Function1) target).invoke(first);
                break;
            case 1:
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = AtomicCell.REFERENCE_UPDATER;
                return new CellNode(second, 0, target);
            default:
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = AtomicCounter.COUNTER_UPDATER;
                ((AtomicCounter) target).signal();
                break;
        }
        return Unit.INSTANCE;
    }
}

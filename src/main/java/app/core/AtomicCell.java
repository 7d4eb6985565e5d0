package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A cell whose value is swapped atomically through REFERENCE_UPDATER. */
public class AtomicCell {
    public static final AtomicReferenceFieldUpdater<AtomicCell, Object> REFERENCE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(AtomicCell.class, Object.class, "value");

    public volatile Object value;
}

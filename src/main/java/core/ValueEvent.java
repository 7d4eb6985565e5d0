package core;

import app.core.GenericBase2;

import kotlin.Lazy;

/** An event that carries a value; ViewEventModule sends it to every view the value accepts. */
public abstract class ValueEvent<T extends ValueEvent<T>> extends GenericBase2<T> {
    public final Lazy<ValueWrapper> valueRef;

    public ValueEvent(int surfaceId, int viewTag, Lazy<ValueWrapper> valueRef) {
        super(surfaceId, viewTag);
        this.valueRef = valueRef;
    }
}

/*
 * Key type for CoroutineNameElement, used through its single static Key. The int constructor
 * ignores its argument.
 */
package app.core;

public final class CoroutineNameKey
        implements CoroutineContext<CoroutineNameElement> {
    public CoroutineNameKey() {}

    public CoroutineNameKey(int i) {}
}

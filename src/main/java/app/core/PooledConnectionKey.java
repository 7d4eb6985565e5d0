/*
 * Key type for PooledConnectionElement. The int constructor ignores its argument.
 */
package app.core;

public final class PooledConnectionKey
        implements CoroutineContext<PooledConnectionElement> {
    public PooledConnectionKey() {}

    public PooledConnectionKey(int i) {}
}

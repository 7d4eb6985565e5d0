/*
 * Caches StringUtils.resolve(index) on the first get, using a volatile field and a re-check under
 * the lock so that concurrent first calls resolve once; a null result is resolved again on the
 * next call.
 */
package app.core;

public final class LazyValue implements SingletonSupplier {
    public volatile Object value;
    public final int index;

    public LazyValue(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = StringUtils.resolve(this.index);
                }
            }
        }
        return this.value;
    }
}

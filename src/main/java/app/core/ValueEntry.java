/*
 * Immutable record of one value, its source string and the System.currentTimeMillis time of
 * creation.
 */
package app.core;

public final class ValueEntry<V> {

    public final V value;

    public final String source;

    public final long timeMillis = System.currentTimeMillis();

    public ValueEntry(String str, Object v) {
        this.value = (V) v;
        this.source = str;
    }
}

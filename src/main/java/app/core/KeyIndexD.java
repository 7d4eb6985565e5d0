/*
 * Final KeyIndexBase subclass whose constructor only forwards the key and index.
 */
package app.core;

public final class KeyIndexD extends KeyIndexBase {
    public KeyIndexD(Comparable key, Integer index) {
        super(key, index);
    }
}

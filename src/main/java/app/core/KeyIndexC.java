/*
 * Final KeyIndexBase subclass; the constructor forwards key and index unchanged.
 */
package app.core;

public final class KeyIndexC extends KeyIndexBase {
    public KeyIndexC(Comparable key, Integer index) {
        super(key, index);
    }
}

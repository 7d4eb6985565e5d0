/*
 * Final subclass that forwards a comparable key and integer index to KeyIndexBase.
 */
package app.core;

public final class KeyIndexE extends KeyIndexBase {
    public KeyIndexE(Comparable key, Integer index) {
        super(key, index);
    }
}

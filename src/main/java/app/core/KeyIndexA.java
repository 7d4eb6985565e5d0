/*
 * Final subclass that hands its comparable key and integer index unchanged to KeyIndexBase.
 */
package app.core;

public final class KeyIndexA extends KeyIndexBase {
    public KeyIndexA(Comparable key, Integer index) {
        super(key, index);
    }
}

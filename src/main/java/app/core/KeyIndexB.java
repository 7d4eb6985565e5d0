/*
 * Final subclass passing its comparable key and integer index straight to KeyIndexBase.
 */
package app.core;

public final class KeyIndexB extends KeyIndexBase {
    public KeyIndexB(Comparable key, Integer index) {
        super(key, index);
    }
}

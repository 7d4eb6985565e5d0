/*
 * Immutable value holding two ints and a boolean flag, each set once by the constructor and never
 * changed.
 */
package app.core;

public final class IntPairFlag {

    public final int firstValue;
    public final int secondValue;
    public final boolean flag;

    public IntPairFlag(int firstValue, int secondValue, boolean flag) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
    }
}

/*
 * Holds no state; both constructors, including the one taking an int, do nothing.
 */
package app.core;

public final class EmptyHolderB {
    public EmptyHolderB() {
    }

    public EmptyHolderB(int i) {
    }
}

/*
 * A mutable int count and three booleans; both constructors leave them zero and false.
 */
package app.core;

public final class IntThreeFlags {

    public int count;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;

    public IntThreeFlags() {
    }

    public IntThreeFlags(int i) {
    }

}

/*
 * Four public mutable int fields; both constructors leave every field at zero.
 */
package app.core;

public final class FourInts {

    public int first;
    public int second;
    public int third;
    public int fourth;

    public FourInts() {
    }

    public FourInts(int i) {
    }
}

/*
 * Class with no fields; both constructors do nothing, and the int one ignores its argument.
 */
package app.core;

public final class EmptyHolder {

    public EmptyHolder() {}

    public EmptyHolder(int i) {}
}

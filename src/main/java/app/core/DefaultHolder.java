/*
 * A HolderBase with no state of its own, whose shared INSTANCE is built through the int
 * constructor, which ignores its argument.
 */
package app.core;

public final class DefaultHolder extends HolderBase {

    public static final DefaultHolder INSTANCE;

    public DefaultHolder() {
    }

    static {
        DefaultHolder instance = new DefaultHolder(0);
        INSTANCE = instance;
    }

    public DefaultHolder(int unused) {
    }
}

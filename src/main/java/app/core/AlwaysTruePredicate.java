/*
 * An ObjectFilter that accepts every value it is given; the shared stateless INSTANCE can be
 * reused instead of creating new ones.
 */
package app.core;

public final class AlwaysTruePredicate<T> implements ObjectFilter {
    public static final AlwaysTruePredicate INSTANCE;

    public AlwaysTruePredicate() {
    }

    static {
        AlwaysTruePredicate instance = new AlwaysTruePredicate();
        INSTANCE = instance;
    }

    @Override
    public final boolean apply(Object value) {
        return true;
    }
}

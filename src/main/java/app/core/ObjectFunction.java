package app.core;

/** Function1 whose invoke is named execute. */
public interface ObjectFunction extends Function1 {
    Object execute(Object value);

    @Override
    default Object invoke(Object value) {
        return execute(value);
    }
}

package X;

/** Function1 whose invoke is named AA4. */
public interface _1wH extends app.core.Function1 {
    Object AA4(Object value);

    @Override
    default Object invoke(Object value) {
        return AA4(value);
    }
}

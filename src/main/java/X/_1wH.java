package X;

/** Function1 whose invoke is named AA4. */
public interface _1wH<P1, R> extends app.core.Function1<P1, R> {
    Object AA4(Object value);

    @SuppressWarnings("unchecked")
    @Override
    default R invoke(P1 value) {
        return (R) AA4(value);
    }
}

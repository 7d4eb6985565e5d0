package X;

/** Function2 whose invoke is named AA5. */
public interface _1wI extends app.core.Function2 {
    Object AA5(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return AA5(first, second);
    }
}

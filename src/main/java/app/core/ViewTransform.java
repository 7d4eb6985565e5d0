package app.core;

/**
 * One function class for several call sites; id picks the body. 4, 5 and 6 give the React host's
 * C++ packages, which are native and never loaded here, so each gives none.
 */
public final class ViewTransform implements UnaryFunction {
    public final int id;

    public ViewTransform(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object value) {
        switch (id) {
            case 4:
            case 5:
            case 6:
                return EmptyItems.INSTANCE;
            default:
                throw new IllegalArgumentException("No transform " + id);
        }
    }
}

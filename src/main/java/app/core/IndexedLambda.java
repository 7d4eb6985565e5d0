package app.core;


/** A function value that carries its argument and the index of the task it stands for. */
public final class IndexedLambda implements Function0<Object> {
    public final Object arg;
    public final int index;

    public IndexedLambda(Object arg, int index) {
        this.arg = arg;
        this.index = index;
    }

    /** Hands back the carried argument. */
    @Override
    public Object invoke() {
        return arg;
    }
}

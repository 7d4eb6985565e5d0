package app.core;

/**
 * Follows several values at once: on a change of any of them, transform gets all their current
 * values and its result is set on the views as ViewLambda kind 2 does.
 */
public final class MultiSourceListener extends LambdaBase implements Function1 {
    public final ObservableValue[] sources;
    public final Function1 transform;
    public final Object[] views;

    public MultiSourceListener(ObservableValue[] sources, Function1 transform, Object[] views, int arity) {
        super(1);
        this.sources = sources;
        this.transform = transform;
        this.views = views;
    }

    @Override
    public Object invoke(Object changed) {
        Object[] values = new Object[sources.length];
        for (int i = 0; i < sources.length; i++) {
            values[i] = ((AnimatedValue) sources[i]).value;
        }
        ViewLambda.apply(views, transform.invoke(values));
        return Unit.INSTANCE;
    }
}

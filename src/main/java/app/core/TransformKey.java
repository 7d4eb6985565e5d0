package app.core;

public abstract class TransformKey<B extends JobElement, E extends B>
        implements CoroutineContext<E> {
    public final Function1<JobElement, E> transform;
    public final CoroutineContext<?> topKey;

    public TransformKey(CoroutineContext<B> baseKey,
                        Function1<? super JobElement, ? extends E> safeCast) {
        this.transform = (Function1) safeCast;
        // A key built on another TransformKey inherits that key's topKey, so matching reaches
        // the topmost base key.
        this.topKey = (baseKey instanceof TransformKey) ? ((TransformKey<?, ?>) baseKey).topKey : baseKey;
    }
}

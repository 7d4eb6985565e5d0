/*
 * Makes one element act as a whole context whose only content is itself. An element that is also a
 * DispatcherHolder matches a TransformKey whose own identity or topKey is this element's key, but
 * only when the key's transform returns non-null; otherwise it matches only
 * ContinuationInterceptor.Key. Any other element matches through JobElement.isKeyOf. get and
 * minusKey apply the same test, so whatever get finds is exactly what minusKey drops to
 * EmptyContext. fold and plus treat it as one element.
 */
package app.core;

/**
 * Base context element that keeps the key it was created with.
 */
public abstract class AbstractContextElement
        implements JobElement {
    public final CoroutineContext<?> key;

    public AbstractContextElement(CoroutineContext<?> key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super JobElement, ? extends R> function2) {
        // The operation runs exactly once, with this element as its only item.
        Preconditions2.checkParam(function2, 2);
        //noinspection unchecked
        return function2.invoke((R) r, this);
    }

    @Override
    public <E extends JobElement> E get(CoroutineContext<E> key) {
        if (this instanceof DispatcherHolder) {
            Preconditions2.checkParam(key, 1);
            if (key instanceof TransformKey) {
                TransformKey<?, ?> jc = (TransformKey<?, ?>) key;
                // topKey lets a key that is chained off another TransformKey still reach this
                // element's key.
                if (this.key == jc || jc.topKey == this.key) {
                    //noinspection unchecked
                    E e = (E) jc.transform.invoke(this);
                    // A null transform result means this element is not of the key's subtype, so
                    // lookup falls through to null.
                    if (e != null) {
                        return (E) e;
                    }
                }
            } else {
                if (ContinuationInterceptor.Key == key) {
                    //noinspection unchecked
                    return (E) this;
                }
            }
        } else {
            if (JobElement.isKeyOf(key, this)) {
                //noinspection unchecked
                return (E) this;
            }
        }
        return null;
    }

    @Override
    public CoroutineContext<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContextHolder minusKey(CoroutineContext<?> key) {
        if (this instanceof DispatcherHolder) {
            DispatcherHolder kk = (DispatcherHolder) this;
            Object jkSelf = kk;

            Preconditions2.checkParam(key, 1);
            if (key instanceof TransformKey) {
                TransformKey<?, ?> jc = (TransformKey<?, ?>) key;
                // Removal requires both a matching key and a non-null transform, the same test get
                // uses.
                boolean shouldBeRemoved = (this.key == jc || jc.topKey == this.key) && jc.transform.invoke(this) != null;
                return (CoroutineContextHolder) (shouldBeRemoved ? EmptyContext.INSTANCE : jkSelf);
            } else {
                return (CoroutineContextHolder) (ContinuationInterceptor.Key == key ? EmptyContext.INSTANCE : jkSelf);
            }
        } else {
            // For a matching key the result is EmptyContext.INSTANCE. Otherwise the element itself
            // is returned unchanged.
            return JobElement.isKeyOf(key, this) ? EmptyContext.INSTANCE : this;
        }
    }

    @Override
    public CoroutineContextHolder plus(CoroutineContextHolder ctx) {
        return ContextOps.plusContext(this, ctx);
    }
}

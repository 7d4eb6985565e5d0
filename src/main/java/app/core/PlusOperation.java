package app.core;

/**
 * The fold step of plus: adds element to the context, replacing one under the same key and keeping
 * the interceptor last so it is found first.
 */
public final class PlusOperation implements Function2<CoroutineContextHolder, JobElement, CoroutineContextHolder> {
    public final int tag;

    public PlusOperation(int tag) {
        this.tag = tag;
    }

    @Override
    public CoroutineContextHolder invoke(CoroutineContextHolder context, JobElement element) {
        CoroutineContextHolder removed = context.minusKey(element.getKey());
        if (removed == EmptyContext.INSTANCE) {
            return element;
        }
        ContinuationInterceptor interceptor = removed.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            return new MergedContext(removed, element);
        }
        CoroutineContextHolder left = removed.minusKey(ContinuationInterceptor.Key);
        return left == EmptyContext.INSTANCE
                ? new MergedContext(element, interceptor)
                : new MergedContext(new MergedContext(left, element), interceptor);
    }
}

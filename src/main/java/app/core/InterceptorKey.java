/*
 * Key type for ContinuationInterceptor elements. Its INSTANCE is the ContinuationInterceptor.Key
 * that lookups compare against.
 */
package app.core;

public final class InterceptorKey
        implements CoroutineContext<ContinuationInterceptor> {
    public static final InterceptorKey INSTANCE = new InterceptorKey(0);

    public InterceptorKey() {}

    public InterceptorKey(int i) {}
}

/*
 * Interceptor element type, looked up through the shared InterceptorKey singleton.
 * AbstractContextElement compares it by identity.
 */
package app.core;

public interface ContinuationInterceptor extends JobElement {
    InterceptorKey Key = InterceptorKey.INSTANCE;
}

package app.core;

/** Sees a request on its way out; chain.proceed sends it on and returns the response. */
public interface Interceptor {
    Response intercept(InterceptorChain chain);
}

package core;

/** Continuation under the name the core lambdas use. */
public interface SuspendContinuation<T> extends app.core.Continuation2<T> {}

package X;

/** Continuation under the name the X lambdas use. */
public interface Continuation2<T> extends app.core.Continuation2<T> {}

package X;

/** Continuation under the name the X lambdas use. */
public interface _0IX<T> extends app.core.Continuation2<T> {}

package X;

/** The cancellable continuation under the name the X files use. */
public interface _0OU<T> extends CancellableContinuation<T> {}

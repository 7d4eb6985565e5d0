package core;

/** The empty context under another name; app.core.EmptyContext.INSTANCE is the one value. */
public interface EmptyContext extends app.core.CoroutineContextHolder {
    EmptyContext EMPTY = app.core.EmptyContext.INSTANCE;
}

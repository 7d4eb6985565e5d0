package app.core;

/** A coroutine scope: the context that coroutines launched in it inherit. */
public interface Scope {
    CoroutineContextHolder getCoroutineContext();
}

package app.core;

/** The marker a suspending call returns when it has suspended; one value under every alias. */
public enum CoroutineSingletons implements X.CoroutineSingletons, core.CoroutineSingletons, core.SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}

package app.core;

/**
 * The coroutine scope; its aliases are its super-interfaces. Coroutines and lambdas are scopes too,
 * so a lambda typed with this name can take any of them as its completion.
 */
public interface Continuation<T> extends TaskScope, TaskCoroutineScope, ActivityScope, CoroutineScopeHolder,
        ScopeHolder, WorkScope, core.TaskScope, StorageConfig, LaunchScope, core.Continuation {}

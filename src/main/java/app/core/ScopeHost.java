package app.core;

/** An object that is itself the coroutine scope its work runs in. */
public interface ScopeHost extends Scope, StorageConfig {}

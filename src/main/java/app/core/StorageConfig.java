package app.core;

/** Coroutine scope under another name, the scope a DataStorage works in; every Continuation is one. */
public interface StorageConfig extends Scope {}

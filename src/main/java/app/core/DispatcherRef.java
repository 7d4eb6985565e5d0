package app.core;

/** The coroutine dispatcher under another name. */
public abstract class DispatcherRef extends core.DispatcherBase {}

package app.core;

/** The coroutine dispatcher under another name. */
public abstract class TaskDispatcher extends Dispatcher {}

package core;

/** The coroutine dispatcher under another name. */
public abstract class DispatcherBase extends X._0KK {}

package core;

import app.core.DispatcherHolder;

/** The coroutine dispatcher under another name. */
public abstract class DispatcherBase extends DispatcherHolder {}

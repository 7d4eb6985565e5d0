package core;

/** The coroutine scope under another name; every app.core.Continuation is one. */
public interface Continuation extends app.core.Scope {}

package core;

/** Coroutine scope under another name; every app.core.Continuation is one. */
public interface TaskScope extends app.core.Scope {}

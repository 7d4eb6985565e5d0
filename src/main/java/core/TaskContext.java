package core;

/** The coroutine context under another name; every context implementation is one. */
public interface TaskContext extends app.core.CoroutineContextHolder {}

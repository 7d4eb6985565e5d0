package X;

/** The coroutine dispatcher under the name the X files use. */
public abstract class _0KK extends app.core.DispatcherHolder {}

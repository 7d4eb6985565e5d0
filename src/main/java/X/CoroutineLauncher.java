package X;

/** The coroutine builders under the name the X files use. */
public final class CoroutineLauncher extends app.core.CoroutineLauncher {}

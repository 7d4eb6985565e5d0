package X;

import app.core.CoroutineContextHolder;
import app.core.CoroutineScopeImpl;
import app.core.ScopeUtils;

public final class _0JS {
    /** A scope on context, with a job of its own if context has none. */
    public static CoroutineScopeImpl A00(CoroutineContextHolder context) {
        return ScopeUtils.scopeOf(context);
    }
}

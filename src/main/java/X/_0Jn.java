package X;

import app.core.Continuation2;
import app.core.CoroutineContextHolder;
import app.core.CoroutineLauncher;
import app.core.Function2;

public final class _0Jn {
    /** withContext: runs block in the caller's context plus context. */
    public static Object A00(Continuation2 caller, CoroutineContextHolder context, Function2 block) {
        return CoroutineLauncher.startCoroutine(caller, context, block);
    }

    /** launch: starts CoroutineStateMachine's body number tag over receiver in scope. */
    public static app.core.StandaloneCoroutine A02(Object receiver, app.core.Scope scope, int tag) {
        return app.core.CoroutineLauncher.launch(receiver, scope, tag);
    }
}

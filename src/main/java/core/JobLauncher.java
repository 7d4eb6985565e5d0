package core;

import app.core.CoroutineContextHolder;
import app.core.CoroutineLauncher;
import app.core.Function2;
import app.core.Scope;
import app.core.StandaloneCoroutine;

public final class JobLauncher {
    public static StandaloneCoroutine launchScoped(Function2 block, Scope scope) {
        return CoroutineLauncher.launch(block, scope);
    }

    public static StandaloneCoroutine launchWith(Object mask, CoroutineContextHolder context, Function2 block, Scope scope) {
        return CoroutineLauncher.launch(mask, context, block, scope);
    }
}

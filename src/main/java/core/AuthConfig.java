package core;

import app.core.ExecutorDispatcher;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

/** How account tokens are fetched: the fetches run on this dispatcher, on the IO threads. */
public class AuthConfig extends ExecutorDispatcher {
    public AuthConfig() {
        super(ExecutorsKt.asExecutor(Dispatchers.getIO()), "AuthConfig");
    }
}

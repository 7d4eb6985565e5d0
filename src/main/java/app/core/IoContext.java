package app.core;

import kotlinx.coroutines.ExecutorsKt;

/** The IO dispatcher, on the same threads as kotlinx's Dispatchers.IO. */
public final class IoContext extends ExecutorDispatcher {
    public static final IoContext INSTANCE = new IoContext();
    public static final IoContext instance = INSTANCE;
    public static final IoContext DISPATCHER = INSTANCE;
    public static final IoContext IO = INSTANCE;

    private IoContext() {
        super(ExecutorsKt.asExecutor(kotlinx.coroutines.Dispatchers.getIO()), "Dispatchers.IO");
    }
}

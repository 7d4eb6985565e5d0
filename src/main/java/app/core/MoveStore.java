package app.core;

import android.content.Context;

import com.lorletix.vrshell.privateipc.ILifecycleActionIPCService;

/** The client of the shell's ILifecycleActionIPCService. */
public final class MoveStore extends PrivateIpcClient<ILifecycleActionIPCService> {
    public MoveStore(Context context) {
        super(context);
    }

    public void enqueue(Action<NoResult> action) {
        runWhenConnected(action);
    }
}

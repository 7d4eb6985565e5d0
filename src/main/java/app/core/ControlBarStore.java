package app.core;

import android.content.Context;

import com.lorletix.vrshell.privateipc.IControlBarIPCService;

/** The client of the shell's IControlBarIPCService. */
public final class ControlBarStore extends PrivateIpcClient<IControlBarIPCService> {
    public ControlBarStore(Context context) {
        super(context);
    }

    public void post(Action<NoResult> action) {
        runWhenConnected(action);
    }
}

package app.core;

import android.content.Context;

import com.lorletix.vrshell.privateipc.ISecureScreenIPCService;

/** The client of the shell's ISecureScreenIPCService. */
public final class ScreenCaptureStore extends PrivateIpcClient<ISecureScreenIPCService> {
    public ScreenCaptureStore(Context context) {
        super(context);
    }

    public void submit(Action<NoResult> action) {
        runWhenConnected(action);
    }
}

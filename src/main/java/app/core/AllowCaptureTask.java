package app.core;

import com.lorletix.vrshell.privateipc.ISecureScreenIPCService;

/** Tells the shell that this panel's display may be captured. */
public final class AllowCaptureTask implements Action<NoResult> {
    public final ScreenCaptureStore store;

    public AllowCaptureTask(ScreenCaptureStore store) {
        this.store = store;
    }

    @Override
    public NoResult invoke() {
        return send(store, 1);
    }

    /** Sends the shell whether store's display may be captured (1) or not (0). */
    static NoResult send(ScreenCaptureStore store, int allowed) {
        return ShellCall.send(store, ISecureScreenIPCService.DESCRIPTOR, data -> data.writeInt(allowed));
    }
}

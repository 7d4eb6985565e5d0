package app.core;

import com.lorletix.vrshell.privateipc.IModalClosedIPCService;

/** Tells the shell, as the client disconnects, that this panel's display has closed. */
public final class PendingTaskDisconnectAction implements Action<NoResult> {
    public final PendingTask client;

    public PendingTaskDisconnectAction(PendingTask client) {
        this.client = client;
    }

    @Override
    public NoResult invoke() {
        return ShellCall.send(client, IModalClosedIPCService.DESCRIPTOR, data -> { });
    }
}

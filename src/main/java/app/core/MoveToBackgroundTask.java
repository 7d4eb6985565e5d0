package app.core;

import com.lorletix.vrshell.privateipc.ILifecycleActionIPCService;

/** Asks the shell to move this panel's display to the background. */
public final class MoveToBackgroundTask implements Action<NoResult> {
    public final MoveStore store;

    public MoveToBackgroundTask(MoveStore store) {
        this.store = store;
    }

    @Override
    public NoResult invoke() {
        return ShellCall.send(store, ILifecycleActionIPCService.DESCRIPTOR, data -> { });
    }
}

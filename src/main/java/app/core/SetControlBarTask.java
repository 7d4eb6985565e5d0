package app.core;

import com.lorletix.vrshell.privateipc.IControlBarIPCService;

/** Asks the shell to show the named control bar for this panel's display. */
public final class SetControlBarTask implements Action<NoResult> {
    public final ControlBarStore store;
    public final String controlBar;

    public SetControlBarTask(ControlBarStore store, String controlBar) {
        this.store = store;
        this.controlBar = controlBar;
    }

    @Override
    public NoResult invoke() {
        return ShellCall.send(store, IControlBarIPCService.DESCRIPTOR, data -> data.writeString(controlBar));
    }
}

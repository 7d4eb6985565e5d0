package app.core;

import android.content.Context;

import com.lorletix.vrshell.privateipc.IModalClosedIPCService;

/** The client of the shell's IModalClosedIPCService: the shell learns when this panel closes. */
public class PendingTask extends PrivateIpcClient<IModalClosedIPCService> {
    public PendingTask(Context context) {
        super(context);
    }
}

// Stand-in for the shell's side of its private IPC services (secure screen, lifecycle action,
// control bar, modal closed), which panels bind in package com.lorletix.vrshell. One binder a
// service; together they keep what each panel display was told: may it be captured, was it sent
// to the background, which control bar it shows, has it closed.
package com.lorletix.vrshell.privateipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ShellIpcService extends Binder {
    public static final Map<Integer, Boolean> captureAllowed = new ConcurrentHashMap<>();
    public static final Set<Integer> inBackground = ConcurrentHashMap.newKeySet();
    public static final Map<Integer, String> controlBars = new ConcurrentHashMap<>();
    public static final Set<Integer> closed = ConcurrentHashMap.newKeySet();
    public final String descriptor;

    public ShellIpcService(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        int displayId = data.readInt();
        switch (descriptor) {
            case ISecureScreenIPCService.DESCRIPTOR:
                captureAllowed.put(displayId, data.readInt() != 0);
                break;
            case ILifecycleActionIPCService.DESCRIPTOR:
                inBackground.add(displayId);
                break;
            case IControlBarIPCService.DESCRIPTOR:
                controlBars.put(displayId, data.readString());
                break;
            case IModalClosedIPCService.DESCRIPTOR:
                closed.add(displayId);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}

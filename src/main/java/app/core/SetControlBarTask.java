package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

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
        IBinder binder = ((IControlBarIPCService) store.service).asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IControlBarIPCService.DESCRIPTOR);
            data.writeInt(PrivateIpcClient.getDisplayId(store));
            data.writeString(controlBar);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
        return null;
    }
}

package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lorletix.vrshell.privateipc.ILifecycleActionIPCService;

/** Asks the shell to move this panel's display to the background. */
public final class MoveToBackgroundTask implements Action<NoResult> {
    public final MoveStore store;

    public MoveToBackgroundTask(MoveStore store) {
        this.store = store;
    }

    @Override
    public NoResult invoke() {
        IBinder binder = ((ILifecycleActionIPCService) store.service).asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ILifecycleActionIPCService.DESCRIPTOR);
            data.writeInt(PrivateIpcClient.getDisplayId(store));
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

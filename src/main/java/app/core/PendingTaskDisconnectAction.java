package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lorletix.vrshell.privateipc.IModalClosedIPCService;

/** Tells the shell, as the client disconnects, that this panel's display has closed. */
public final class PendingTaskDisconnectAction implements Action<NoResult> {
    public final PendingTask client;

    public PendingTaskDisconnectAction(PendingTask client) {
        this.client = client;
    }

    @Override
    public NoResult invoke() {
        IBinder binder = ((IModalClosedIPCService) client.service).asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IModalClosedIPCService.DESCRIPTOR);
            data.writeInt(PrivateIpcClient.getDisplayId(client));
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

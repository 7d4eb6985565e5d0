package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lorletix.vrshell.privateipc.ISecureScreenIPCService;

/** Tells the shell that this panel's display may be captured. */
public final class AllowCaptureTask implements Action<NoResult> {
    public final ScreenCaptureStore store;

    public AllowCaptureTask(ScreenCaptureStore store) {
        this.store = store;
    }

    @Override
    public NoResult invoke() {
        IBinder binder = ((ISecureScreenIPCService) store.service).asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ISecureScreenIPCService.DESCRIPTOR);
            data.writeInt(PrivateIpcClient.getDisplayId(store));
            data.writeInt(1);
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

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
        return send(store, 1);
    }

    /** Sends the shell whether store's display may be captured (1) or not (0). */
    static NoResult send(ScreenCaptureStore store, int allowed) {
        IBinder binder = ((ISecureScreenIPCService) store.service).asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ISecureScreenIPCService.DESCRIPTOR);
            data.writeInt(PrivateIpcClient.getDisplayId(store));
            data.writeInt(allowed);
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

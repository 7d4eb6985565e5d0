package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.function.Consumer;

/** One call of a shell service for a panel's display, written as the service's AIDL proxy writes it. */
final class ShellCall {
    private ShellCall() {}

    /** Sends the service's call: its interface token, the client's display id, then what args writes. */
    static NoResult send(PrivateIpcClient<?> client, String descriptor, Consumer<Parcel> args) {
        IBinder binder = ((IInterface) client.service).asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeInt(PrivateIpcClient.getDisplayId(client));
            args.accept(data);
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

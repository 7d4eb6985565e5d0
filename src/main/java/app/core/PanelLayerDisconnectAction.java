package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.lorletix.vrshell.privateipc.multilayer.IMultiLayerService;

/** Tells the multi-layer service, as the client disconnects, that this panel's layers are gone. */
public final class PanelLayerDisconnectAction implements Action<NoResult> {
    public final PanelLayerHost host;

    public PanelLayerDisconnectAction(PanelLayerHost host) {
        this.host = host;
    }

    @Override
    public NoResult invoke() {
        IBinder binder = ((IMultiLayerService) host.service).asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            LambdaBase.writeTokenHeader(data, (Parcelable) host.requireVolumetricToken(), IMultiLayerService.DESCRIPTOR);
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

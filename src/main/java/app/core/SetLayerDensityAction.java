/*
 * Sets the density of one named layer through a binder call to the multi-layer service held by a
 * PanelLayerHost; the density is fixed at 1.0. When the host has no service proxy, the call is
 * skipped and the action still returns UnitValue.INSTANCE.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorletix.vrshell.privateipc.multilayer.IMultiLayerService;

import horizonos.view.VolumetricWindowToken;

public final class SetLayerDensityAction extends LambdaBase implements NoArgFunction {

    public final PanelLayerHost host;
    public final String layerName;
    public final float density;

    public SetLayerDensityAction(PanelLayerHost panelLayerHost, String str) {
        super(0);
        this.host = panelLayerHost;
        this.layerName = str;
        this.density = 1.0f;
    }

    @Override
    public final Object invoke() {
        try {
            PanelLayerHost panelLayerHost = this.host;
            String str = MultiLayerClient.layerName;
            IMultiLayerService.Stub.Proxy iMultiLayerService$Stub$Proxy = (IMultiLayerService.Stub.Proxy) panelLayerHost.service;
            if (iMultiLayerService$Stub$Proxy != null) {
                VolumetricWindowToken requireVolumetricToken = panelLayerHost.requireVolumetricToken();
                String str2 = this.layerName;
                float f = this.density;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The request parcel carries the volumetric token header with the interface
                    // descriptor, then the layer name, then the density. The header writer's
                    // boolean result becomes the transaction flags.
                    int i = (LambdaBase.writeTokenHeader(obtain, (Parcelable) requireVolumetricToken, "com.lorletix.vrshell.privateipc.multilayer.IMultiLayerService") ? 1 : 0) | 0;
                    obtain.writeString(str2);
                    obtain.writeFloat(f);
                    // readException rethrows any exception the remote side reported, and both
                    // parcels are recycled in the finally block whether or not the call fails.
                    iMultiLayerService$Stub$Proxy.binder.transact(108, obtain, obtain2, i);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            return UnitValue.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

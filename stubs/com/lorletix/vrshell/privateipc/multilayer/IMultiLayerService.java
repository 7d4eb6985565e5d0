// Stand-in for the shell's IMultiLayerService AIDL interface. The app writes its own parcels, so the
// proxy only carries the service's binder.
package com.lorletix.vrshell.privateipc.multilayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IMultiLayerService extends IInterface {
    String DESCRIPTOR = "com.lorletix.vrshell.privateipc.multilayer.IMultiLayerService";

    abstract class Stub extends Binder implements IMultiLayerService {
        public static final class Proxy implements IMultiLayerService {
            public IBinder binder;

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}

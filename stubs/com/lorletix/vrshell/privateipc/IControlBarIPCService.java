// Stand-in for the shell's IControlBarIPCService AIDL interface. The app writes its own parcels, so the
// proxy only carries the service's binder.
package com.lorletix.vrshell.privateipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IControlBarIPCService extends IInterface {
    String DESCRIPTOR = "com.lorletix.vrshell.privateipc.IControlBarIPCService";

    abstract class Stub extends Binder implements IControlBarIPCService {
        public static final class Proxy implements IControlBarIPCService {
            public IBinder binder;

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}

// Stand-in for the shell's IModalClosedIPCService AIDL interface. The app writes its own parcels, so the
// proxy only carries the service's binder.
package com.lorletix.vrshell.privateipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IModalClosedIPCService extends IInterface {
    String DESCRIPTOR = "com.lorletix.vrshell.privateipc.IModalClosedIPCService";

    abstract class Stub extends Binder implements IModalClosedIPCService {
        public static final class Proxy implements IModalClosedIPCService {
            public IBinder binder;

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}

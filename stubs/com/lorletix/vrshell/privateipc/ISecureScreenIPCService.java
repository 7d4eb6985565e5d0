// Stand-in for the shell's ISecureScreenIPCService AIDL interface. The app writes its own parcels, so the
// proxy only carries the service's binder.
package com.lorletix.vrshell.privateipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ISecureScreenIPCService extends IInterface {
    String DESCRIPTOR = "com.lorletix.vrshell.privateipc.ISecureScreenIPCService";

    abstract class Stub extends Binder implements ISecureScreenIPCService {
        public static final class Proxy implements ISecureScreenIPCService {
            public IBinder binder;

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}

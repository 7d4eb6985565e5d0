/*
 * ServiceConnection for one PrivateIpcClient. It turns the binder into the interface proxy that
 * matches the client's type and runs the calls queued before the connection. onServiceConnected
 * reports the outcome, then under the client's lock sets connected, binder and service and drains
 * pendingCalls front to back. onServiceDisconnected reports the loss, clears that state and calls
 * connect again. The display id is fixed at construction and used only in the target descriptions
 * of reports.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.lorletix.vrshell.privateipc.IControlBarIPCService;
import com.lorletix.vrshell.privateipc.IEnvAudioIPCService;
import com.lorletix.vrshell.privateipc.ILifecycleActionIPCService;
import com.lorletix.vrshell.privateipc.IModalClosedIPCService;
import com.lorletix.vrshell.privateipc.ISecureScreenIPCService;
import com.lorletix.vrshell.privateipc.multilayer.IMultiLayerService;

import horizonos.view.VolumetricWindowToken;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class PrivateIpcConnection implements ServiceConnection {

    public final PrivateIpcClient owner;
    /**
     * Display id captured when the client was built; later lookups by getDisplayId do not update
     * it.
     */
    public final int displayId;

    public PrivateIpcConnection(PrivateIpcClient client, int i) {
        this.owner = client;
        this.displayId = i;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder iBinder) {
        // This result is both the reported success and the new connected value.
        boolean checkBinding = Preconditions2.checkBinding(component, iBinder);

        PrivateIpcClient owner = this.owner;
        owner.reporterHolder.getValue();
        int displayId = this.displayId;

                VolumetricWindowToken volumetricToken = PrivateIpcClient.getVolumetricToken(owner);
                Object value = owner.binderHolder.getValue();

        // Built from the display id fixed at construction rather than from getDisplayId.
        String targetDesc = IpcEventReporter.describeTarget(volumetricToken, value, displayId);
        ((IpcEventReporter) owner.reporterHolder.getValue()).reportConnected(owner.getInterfaceName(), targetDesc, checkBinding);

        ReentrantLock lock = owner.lock;
        lock.lock();
        try {
            // connected takes the check result, while binder, service and the queue drain below
            // proceed either way.
            owner.connected = checkBinding;
            owner.binder = iBinder;


            // Each branch follows the order of getInterfaceName and queries the same descriptor,
            // so service matches the interface the client bound to. A local object is reused only
            // if it is already that Proxy type; otherwise a new Proxy is pointed at the binder.
            IInterface service;
            if (owner instanceof ScreenCaptureStore) {
                Preconditions2.checkFlag(iBinder, 0);
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.lorletix.vrshell.privateipc.ISecureScreenIPCService");
                if (queryLocalInterface != null && queryLocalInterface instanceof ISecureScreenIPCService.Stub.Proxy) {
                    service = queryLocalInterface;
                } else {
                    service = new ISecureScreenIPCService.Stub.Proxy();
                    ISecureScreenIPCService.Stub.Proxy proxy = (ISecureScreenIPCService.Stub.Proxy) service;
                    proxy.binder = iBinder;
                }
            } else if (owner instanceof PendingTask) {
                Preconditions2.checkFlag(iBinder, 0);
                IInterface queryLocalInterface2 = iBinder.queryLocalInterface("com.lorletix.vrshell.privateipc.IModalClosedIPCService");
                if (queryLocalInterface2 != null && queryLocalInterface2 instanceof IModalClosedIPCService.Stub.Proxy) {
                    service = queryLocalInterface2;
                } else {
                    service = new IModalClosedIPCService.Stub.Proxy();
                    IModalClosedIPCService.Stub.Proxy proxy2 = (IModalClosedIPCService.Stub.Proxy) service;
                    proxy2.binder = iBinder;
                }
            } else if (owner instanceof MoveStore) {
                Preconditions2.checkFlag(iBinder, 0);
                IInterface queryLocalInterface3 = iBinder.queryLocalInterface("com.lorletix.vrshell.privateipc.ILifecycleActionIPCService");
                if (queryLocalInterface3 != null && queryLocalInterface3 instanceof ILifecycleActionIPCService.Stub.Proxy) {
                    service = queryLocalInterface3;
                } else {
                    service = new ILifecycleActionIPCService.Stub.Proxy();
                    ILifecycleActionIPCService.Stub.Proxy proxy3 = (ILifecycleActionIPCService.Stub.Proxy) service;
                    proxy3.binder = iBinder;
                }
            } else if (owner instanceof EnvAudioStore) {
                Preconditions2.checkFlag(iBinder, 0);
                IInterface queryLocalInterface4 = iBinder.queryLocalInterface("com.lorletix.vrshell.privateipc.IEnvAudioIPCService");
                if (queryLocalInterface4 != null && queryLocalInterface4 instanceof IEnvAudioIPCService.Stub.Proxy) {
                    service = queryLocalInterface4;
                } else {
                    service = new IEnvAudioIPCService.Stub.Proxy();
                    IEnvAudioIPCService.Stub.Proxy proxy4 = (IEnvAudioIPCService.Stub.Proxy) service;
                    proxy4.binder = iBinder;
                }
            } else if (owner instanceof ControlBarStore) {
                Preconditions2.checkFlag(iBinder, 0);
                IInterface queryLocalInterface5 = iBinder.queryLocalInterface("com.lorletix.vrshell.privateipc.IControlBarIPCService");
                if (queryLocalInterface5 != null && queryLocalInterface5 instanceof IControlBarIPCService.Stub.Proxy) {
                    service = queryLocalInterface5;
                } else {
                    service = new IControlBarIPCService.Stub.Proxy();
                    IControlBarIPCService.Stub.Proxy proxy5 = (IControlBarIPCService.Stub.Proxy) service;
                    proxy5.binder = iBinder;
                }
            } else {
                Preconditions2.checkFlag(iBinder, 0);
                IInterface queryLocalInterface6 = iBinder.queryLocalInterface("com.lorletix.vrshell.privateipc.multilayer.IMultiLayerService");
                if (queryLocalInterface6 != null && queryLocalInterface6 instanceof IMultiLayerService.Stub.Proxy) {
                    service = queryLocalInterface6;
                } else {
                    service = new IMultiLayerService.Stub.Proxy();
                    IMultiLayerService.Stub.Proxy proxy6 = (IMultiLayerService.Stub.Proxy) service;
                    proxy6.binder = iBinder;
                }
            }
            owner.service = service;
            // This takes the same reentrant lock a second time. The inner finally releases this
            // hold and the outer finally the first, so both are released on every exit, including
            // the early return.
            lock.lock();
            try {
                // Runs the calls queued while the service was not yet connected.
                while (!owner.pendingCalls.isEmpty()) {
                    List list = owner.pendingCalls;
                    // Always takes the head of the list, so callbacks run in the order they were
                    // queued.
                    PendingReadyCallback pendingReadyCallback = list.isEmpty() ? null : (PendingReadyCallback) list.get(0);
                    if (pendingReadyCallback != null) {
                        try {
                            // Lets the DeadObjectException handler compile; the callback may throw it unchecked.
                            if (false) {
                                throw (DeadObjectException) null;
                            }
                            pendingReadyCallback.notifyReady();
                        } catch (DeadObjectException unused) {
                            // A dead binder stops the drain and leaves this callback and the rest
                            // queued for the next connection.
                            return;
                        } catch (Exception e) {
                            // Any other failure is logged and the callback is still removed, so
                            // one failing action does not hold up the queue.
                            Log.e(PrivateIpcClient.TAG, "Failed to call onServiceConnectionReady", e);
                        }
                        // Removal uses the object itself, so a callback that succeeded, or that
                        // failed with anything but a dead binder, leaves the queue.
                        list.remove(pendingReadyCallback);
                    }
                }
            } finally {
                lock.unlock();
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Reports the loss as service_disconnected, with the target description built from token,
        // binder and the construction-time display id.
        IpcEventReporter ipcEventReporter = (IpcEventReporter) this.owner.reporterHolder.getValue();
        String interfaceName = this.owner.getInterfaceName();
        int i = this.displayId;

        ipcEventReporter.reportFailure(interfaceName, IpcEventReporter.describeTarget((VolumetricWindowToken) this.owner.tokenHolder.getValue(), this.owner.binderHolder.getValue(), i), "service_disconnected");
        ReentrantLock reentrantLock = this.owner.lock;
        reentrantLock.lock();
        try {
            // Cleared under the lock so that runWhenConnected queues new actions instead of
            // running them until the next onServiceConnected.
            this.owner.bound = false;
            this.owner.connected = false;
            this.owner.binder = null;
            this.owner.service = null;
        } finally {
            reentrantLock.unlock();
        }
        // Rebinds outside the lock. Since bound is now false, connect calls bindService again
        // unless binding is disabled.
        this.owner.connect();
    }
}

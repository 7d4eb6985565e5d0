package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.lorletix.systemux.sharing.aidl.ICameraBarLaunchService;
import com.lorletix.systemux.sharing.aidl.ICameraBarLaunchService$Stub$Proxy;
import com.lorletix.systemux.sharing.aidl.client.CameraBarLaunchClient$CameraBarLaunchListenerImpl;

/**
 * Client of the system's camera bar launch service: bound while the camera is wanted, unbound on
 * stop or destroy. The service shows the camera bar to the clients whose listener it holds.
 */
public final class CameraBarLaunchClient implements NavigatorHandle, ServiceConnection {
    public final Context context;
    public final CameraBarLaunchClient$CameraBarLaunchListenerImpl listener = new CameraBarLaunchClient$CameraBarLaunchListenerImpl();
    public volatile ICameraBarLaunchService$Stub$Proxy service;
    public boolean bound;

    public CameraBarLaunchClient(Context context) {
        this.context = context;
    }

    public final synchronized Object bind(Context context, Object continuation) {
        if (!bound) {
            Intent intent = new Intent(ICameraBarLaunchService.DESCRIPTOR).setPackage("com.lorletix.systemux");
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ICameraBarLaunchService$Stub$Proxy proxy = new ICameraBarLaunchService$Stub$Proxy();
        proxy.mRemote = binder;
        service = proxy;
        // Registers the listener, so the service shows the camera bar to this client
        new SwitchRunnable(this, 30).invoke(proxy);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    @Override
    public final void resume() {
        ICameraBarLaunchService$Stub$Proxy connected = service;
        if (connected != null) {
            // Still bound after a pause: the listener is registered again
            new SwitchRunnable(this, 30).invoke(connected);
        } else {
            bind(context, null);
        }
    }

    /** Unregisters the listener (transaction 4), so the service stops showing the bar to this client. */
    @Override
    public final void pause() {
        ICameraBarLaunchService$Stub$Proxy connected = service;
        if (connected == null) {
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ICameraBarLaunchService.DESCRIPTOR);
            data.writeStrongInterface(listener);
            if (connected.mRemote.transact(4, data, reply, 0)) {
                reply.readException();
            }
        } catch (RemoteException e) {
            Log.e("CameraBarLaunchClient", "Failed to unregister from CameraBarLaunchService", e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** Stops showing the bar to this client and releases the service. */
    @Override
    public final void stop() {
        pause();
        destroy();
    }

    @Override
    public final synchronized void destroy() {
        if (bound) {
            context.unbindService(this);
            bound = false;
            service = null;
        }
    }
}

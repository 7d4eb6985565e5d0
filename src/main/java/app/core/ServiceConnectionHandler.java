package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.facebook.react.panelapp.GalleryNotificationModule;
import com.lorletix.vrshell.notifications.INotificationProvider$Stub$Proxy;

import java.util.concurrent.CountDownLatch;

/**
 * Publishes the provider proxy on module.notificationProvider and releases a waiter through connectedLatch.
 */
public final class ServiceConnectionHandler implements ServiceConnection {

    public final GalleryNotificationModule module;

    public final CountDownLatch connectedLatch;

    public ServiceConnectionHandler(GalleryNotificationModule galleryNotificationModule, CountDownLatch countDownLatch) {
        this.module = galleryNotificationModule;
        this.connectedLatch = countDownLatch;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        INotificationProvider$Stub$Proxy iNotificationProvider$Stub$Proxy;
        GalleryNotificationModule galleryNotificationModule = this.module;
        // A null binder stores null but still counts down, so waiters must check notificationProvider.
        if (service == null) {
            iNotificationProvider$Stub$Proxy = null;
        } else {
            // A same-process binder yields its local interface, which is used directly; otherwise
            // the binder is wrapped in a new proxy.
            IInterface queryLocalInterface = service.queryLocalInterface("com.lorletix.vrshell.notifications.INotificationProvider");
            if (queryLocalInterface != null && (queryLocalInterface instanceof INotificationProvider$Stub$Proxy)) {
                iNotificationProvider$Stub$Proxy = (INotificationProvider$Stub$Proxy) queryLocalInterface;
            } else {
                INotificationProvider$Stub$Proxy iNotificationProvider$Stub$Proxy3 = new INotificationProvider$Stub$Proxy();
                iNotificationProvider$Stub$Proxy3.remote = service;
                iNotificationProvider$Stub$Proxy = iNotificationProvider$Stub$Proxy3;
            }
        }
        galleryNotificationModule.notificationProvider = iNotificationProvider$Stub$Proxy;
        // Counted down after notificationProvider is set, so a thread released from await sees the provider.
        this.connectedLatch.countDown();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clears notificationProvider without resetting the latch; a later reconnect's countDown has no effect on
        // an already-open latch.
        this.module.notificationProvider = null;
    }
}

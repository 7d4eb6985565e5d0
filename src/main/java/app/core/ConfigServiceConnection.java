package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.facebook.mobileconfigservice.client.base.MobileConfigBaseClient;

/**
 * The config service client's binding: holds the service binder while connected.
 */
public final class ConfigServiceConnection implements ServiceConnection {
    public final MobileConfigBaseClient owner;
    public IBinder service;

    public ConfigServiceConnection(MobileConfigBaseClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}

package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lorletix.presence.realtimeinfra.IRequestStreamService;

/**
 * Binds the realtime request-stream service (package com.lorletix.presence) while active, and
 * hands it to the callback once connected.
 */
public final class RequestStreamJob implements ServiceConnection {
    public final Context context;
    public final RequestStreamCallback callback;
    public boolean active;

    public RequestStreamJob(Context context, RequestStreamCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        if (!active) {
            return;
        }
        Intent intent = new Intent(IRequestStreamService.DESCRIPTOR);
        intent.setPackage("com.lorletix.presence");
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            Log.w("RequestStream", "Could not bind the request stream service");
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The service lives in this process, so its binder is the service itself.
        if (binder != null && binder.queryLocalInterface(IRequestStreamService.DESCRIPTOR) instanceof IRequestStreamService) {
            callback.onConnected((IRequestStreamService) binder.queryLocalInterface(IRequestStreamService.DESCRIPTOR));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

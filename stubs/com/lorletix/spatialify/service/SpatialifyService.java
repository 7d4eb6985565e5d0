// Stand-in for the headset's spatializer service (2D to 3D conversion), which is a device
// renderer and is not rebuilt. It speaks the same Messenger protocol: a request (what 5) with an
// "output_surface" gets a reply (what 5) with an "adaptor_surface" to draw into; here that
// surface is backed by a plain SurfaceTexture and converts nothing. A disconnect (what 6) is
// accepted.
package com.lorletix.spatialify.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

public class SpatialifyService extends Service {
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what != 5 || message.replyTo == null) {
                return;
            }
            Surface output = message.getData().getParcelable("output_surface", Surface.class);
            Bundle data = new Bundle();
            if (output != null && output.isValid()) {
                data.putParcelable("adaptor_surface", new Surface(new SurfaceTexture(0)));
            }
            Message reply = Message.obtain(null, 5);
            reply.setData(data);
            try {
                message.replyTo.send(reply);
            } catch (RemoteException e) {
                Log.w("SpatialifyService", "client is gone", e);
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}

package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.facebook.react.panelapp.VideoTrimmerModule;
import com.lorletix.metacam.ipc.IVideoTrimmerBinder$Stub$Proxy;

/**
 * Connection to the trimmer service. On connect it stores the proxy, stops the bind timeout and
 * runs the requests that waited for the bind.
 */
public final class TrimmerServiceConnection implements ServiceConnection {
    public final VideoTrimmerModule module;

    public TrimmerServiceConnection(VideoTrimmerModule module, int variant) {
        this.module = module;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        IVideoTrimmerBinder$Stub$Proxy proxy = new IVideoTrimmerBinder$Stub$Proxy();
        proxy.remote = service;
        proxy.binder = service;
        module.binderProxy = proxy;
        module.isBound.set(true);
        module.handler.removeCallbacks(module.timeoutRunnable);
        PendingTrimRequest trim;
        PendingTrimOperation canTrim;
        synchronized (module.lock) {
            trim = module.pendingTrim;
            canTrim = module.pendingCanTrim;
            module.pendingTrim = null;
            module.pendingCanTrim = null;
        }
        if (canTrim != null) {
            VideoTrimmerModule.canTrimViaService(canTrim.promise, module, canTrim.inputPath);
        }
        if (trim != null) {
            VideoTrimmerModule.trimViaService(trim.promise, module, trim.inputPath, trim.outputPath, trim.startTimeSeconds, trim.endTimeSeconds);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        module.binderProxy = null;
        module.isBound.set(false);
    }
}

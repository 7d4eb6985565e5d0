package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.lorletix.vrshell.multilayer.LayerAcquiredCallback;
import com.lorletix.vrshell.multilayer.LayerChangedCallback;
import com.lorletix.vrshell.privateipc.multilayer.IMultiLayerService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The client of the shell's IMultiLayerService: the layers this panel acquired, by name, and the
 * callbacks of the layers it watches, by layer binder.
 */
public class PanelLayerHost extends PrivateIpcClient<IMultiLayerService> {
    public final Map<String, LayerAcquiredCallback> layerAcquiredCallbacks = new LinkedHashMap<>();
    public final Map<IBinder, LayerChangedCallback> layerChangedCallbacks = new LinkedHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PanelLayerHost(Context context) {
        super(context);
    }

    /** A presenter's layer was dismissed: its acquired-layer callback is dropped. */
    public synchronized void handlePresenterDismissed(String name, boolean isSystemInitiated) {
        LayerAcquiredCallback callback = layerAcquiredCallbacks.remove(name);
        if (callback != null) {
            callback.listener = null;
            callback.owner = null;
        }
        Log.i(MultiLayerClient.layerName, "Layer " + name + " dismissed" + (isSystemInitiated ? " by the system" : ""));
    }
}

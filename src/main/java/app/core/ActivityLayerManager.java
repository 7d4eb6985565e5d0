/*
 * Binds an activity to the process-wide LayerManager held through the weak reference
 * LayerManager.instanceRef. The cached manager is reused when it belongs to the same activity and
 * replaced when it does not. The constructor then registers this holder as a layout-change
 * listener on its view and requests a layout so that listener runs.
 */
package app.core;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.lang.ref.Reference;

public final class ActivityLayerManager extends BaseHolder {
    public final Activity activity;
    public final LayerManager layerManager;

    public ActivityLayerManager(Activity activity) {
        this.activity = activity;
        Reference reference = LayerManager.instanceRef;
        if (reference != null) {
            LayerManager layerManager = (LayerManager) reference.get();
            // A cached manager built for another activity is dropped here, so activity A's manager
            // is never handed to activity B; the warning records the switch.
            if (layerManager != null && layerManager.activity != activity) {
                LayerManager.instanceRef = null;
                Log.w("MultiLayerManager", "LayerManager context changed, recreating");
            }
        }
        Reference reference2 = LayerManager.instanceRef;
        LayerManager layerManager2 = reference2 != null ? (LayerManager) reference2.get() : null;
        layerManager2 = layerManager2 == null ? new LayerManager(activity) : layerManager2;
        // A new weak reference is stored only when the cached one is empty or points to another
        // manager; the strong layerManager field below is what keeps the manager alive while this
        // holder exists.
        if (LayerManager.instanceRef == null || LayerManager.instanceRef.get() != layerManager2) {
            LayerManager.instanceRef = ObjectFactories.newWeakReference(layerManager2);
        }
        this.layerManager = layerManager2;
        View view = getView();
        view.addOnLayoutChangeListener(this);
        view.requestLayout();
    }
}

package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The panel's blur context: creates blur views, and serves the roots' blur regions to the stereo
 * layers that register with it.
 */
public final class PanelContext extends BlurViewFactory implements LayerService {
    public final Set<LayerManagerRef> layerManagers = new LinkedHashSet<>();

    @Override
    public void register(LayerManagerRef layerManagerRef) {
        layerManagers.add(layerManagerRef);
    }

    @Override
    public List<BlurRegionSource> lookupLayers(List<String> list) {
        List<BlurRegionSource> sources = new ArrayList<>();
        for (String name : list) {
            BlurRootView root = roots.get(name);
            if (root != null) {
                sources.add(root);
            }
        }
        return sources;
    }

    @Override
    public void unregister(LayerManagerRef layerManagerRef) {
        layerManagers.remove(layerManagerRef);
    }
}

/*
 * Registers and unregisters layer manager references, and looks up blur region sources for a list
 * of string keys.
 */
package app.core;

import java.util.List;

public interface LayerService {
    public void register(LayerManagerRef layerManagerRef);

    List<BlurRegionSource> lookupLayers(List<String> list);

    public void unregister(LayerManagerRef layerManagerRef);
}

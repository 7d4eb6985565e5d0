/*
 * Registers three native view managers by name and builds one on request by looking up its factory
 * and calling it with the React context.
 */
package app.core;

import com.facebook.react.uimanager.ViewManager;

import java.util.Collection;
import java.util.Map;

public final class GalleryViewManagerPackage extends ReactPackageBase implements ViewManagerProvider {
    /**
     * Keys are the names the JavaScript side requests; each value comes from
     * ReactPackageBase.wrap, which pairs the name with a number.
     */
    public final Map<String, ContextFunction<ReactContext2, ViewManager<?, ?>>> viewManagers = MapUtils.mapOf(
            ReactPackageBase.wrap("HzOSGalleryVideoTimelineTrimmer", 10),
            ReactPackageBase.wrap("HzOSGalleryMediaGrid", 11),
            ReactPackageBase.wrap("HzOSGalleryMediaControls", 12));

    @Override
    public final ViewManager<?, ?> createViewManager(ReactContext2 context, String name) {
        Preconditions2.checkArguments(context, name);
        ContextFunction<ReactContext2, ViewManager<?, ?>> creator = viewManagers.get(name);
        if (creator != null) {
            ViewManager<?, ?> manager = creator.invoke(context);
            return manager;
        } else {
            // An unknown name gives null rather than an exception.
            return null;
        }
    }

    @Override
    public final Collection getViewManagerNames() {
        // Returns the map's own key view, so the names listed are exactly those createViewManager
        // can build.
        return viewManagers.keySet();
    }
}

/*
 * React package that contributes no native modules and a single view manager, a gaze-interaction
 * view manager. The activity start-up code adds it to the package list when it builds the React
 * host.
 */
package app.core;

import com.facebook.react.uimanager.ViewManager;
import com.meta.gaze.react.GazeInteractionViewManager;

import java.util.List;

public final class GazeReactPackage implements AppReactPackage {

    public GazeReactPackage() {}

    @Override
    public final List getNativeModules() {
        return EmptyItems.INSTANCE;
    }

    @Override
    public final List<ViewManager<?, ?>> createViewManagers(ReactAppContext reactContext) {
        return Preconditions2.singletonList(new GazeInteractionViewManager());
    }

    public GazeReactPackage(int i) {}
}

package app.core;

import com.facebook.react.uimanager.ViewManager;

import java.util.Collection;

/**
 * A package that creates each of its view managers only when its name is first used.
 */
public interface ViewManagerProvider {
    ViewManager<?, ?> createViewManager(ReactContext2 context, String name);

    Collection<String> getViewManagerNames();
}

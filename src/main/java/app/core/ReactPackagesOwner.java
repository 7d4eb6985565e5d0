package app.core;

import com.facebook.react.bridge.ReactContext;

import java.util.List;

/** What gives the React host its C++ packages. */
public interface ReactPackagesOwner {
    List getCxxReactPackages(ReactContext reactContext);
}

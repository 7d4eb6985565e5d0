// Stand-in for React Native's ReactModuleInfoProvider: what a package tells the host about its
// native modules, by name, before any is created.
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {
    Map<String, ReactModuleInfo> getReactModuleInfos();
}

// Stand-in for React Native's ReactModuleInfo: what a package tells the host about one of its
// native modules before creating it.
package com.facebook.react.module.model;

import java.util.Map;

public final class ReactModuleInfo {
    public final String name;
    public final boolean canOverrideExistingModule;
    public final boolean needsEagerInit;
    public final boolean isTurboModule;

    public ReactModuleInfo(String name, boolean canOverrideExistingModule, boolean needsEagerInit, boolean isTurboModule) {
        this.name = name;
        this.canOverrideExistingModule = canOverrideExistingModule;
        this.needsEagerInit = needsEagerInit;
        this.isTurboModule = isTurboModule;
    }

    /** Lists a plain turbo module under its name. */
    public static void addTurboModule(String name, Map<String, ReactModuleInfo> infos) {
        infos.put(name, new ReactModuleInfo(name, false, false, true));
    }
}

/*
 * Mutable state: active and loading flags, a config number starting at DEFAULT_VALUE, and a set of
 * injected items.
 */
package app.core;

import java.util.Set;

public final class ConfigState {
    public boolean isActive;
    public boolean isLoading;
    public Integer config = AppConstants.DEFAULT_VALUE;
    public Set<ConfigItem> injectedFiles = ObjectFactories.newLinkedHashSet();
}

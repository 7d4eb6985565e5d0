/*
 * Options object carrying a value-source policy and a dirty flag. It keeps four shared static
 * instances that callers should clone before changing.
 */
package app.core;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;

public final class ConfigOptions extends BaseOptions implements Cloneable {
    public boolean dirty = false;
    public ValueSourceInfo valueSource = ValueSourceInfo.DEFAULT;
    public static final ConfigOptions rootOptions = new ConfigOptions();
    public static final ConfigOptions copyOptions;
    public static final ConfigOptions altCopyOptions;
    public static final ConfigOptions nestedCopyOptions;

    static {
        // While each static is being built, its own field is still null and the new object matches
        // no shared instance. copyIfShared therefore returns it unchanged, including the nested
        // call.
        copyOptions = copyIfShared(new ConfigOptions());
        altCopyOptions = copyIfShared(new ConfigOptions());
        nestedCopyOptions = copyIfShared(copyIfShared(new ConfigOptions()));
    }

    public ConfigOptions() {
        super(0);
    }

    /**
     * Returns a clone when given one of the four shared instances, and any other instance as-is.
     * This lets callers change the result without touching shared defaults.
     */
    public static ConfigOptions copyIfShared(ConfigOptions opts) {
        if (opts == rootOptions || opts == copyOptions || opts == altCopyOptions || opts == nestedCopyOptions) {
            try {
                return (ConfigOptions) opts.clone();
            } catch (CloneNotSupportedException e) {
                throw ObjectFactories.newRuntimeException("");
            }
        }
        return opts;
    }

    public final void setValueSource(MobileConfigValueSource valueSource) {
        // Replaces the policy object rather than mutating it, with -1L as its second argument.
        this.valueSource = new ValueSourceInfo(valueSource, -1L);
    }
}

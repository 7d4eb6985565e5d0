package X;

import java.util.Map;

/**
 * What a package tells the host about one of its native modules before creating it.
 */
public final class _1As {
    public final String name;
    public final boolean canOverrideExistingModule;
    public final boolean needsEagerInit;
    public final boolean isTurboModule;

    public _1As(String name, boolean canOverrideExistingModule, boolean needsEagerInit, boolean isTurboModule) {
        this.name = name;
        this.canOverrideExistingModule = canOverrideExistingModule;
        this.needsEagerInit = needsEagerInit;
        this.isTurboModule = isTurboModule;
    }

    /** Lists a plain turbo module under its name. */
    public static void A00(String name, Map<String, _1As> infos) {
        infos.put(name, new _1As(name, false, false, true));
    }
}

/*
 * Immutable outcome of one config lookup: the value, a result code, whether a cache supplied it,
 * the parameter and getter names, and the value-source policy.
 */
package app.core;

public final class ConfigLookupResult {
    public final int resultCode;
    public final boolean fromCache;
    public final Object value;
    public final String paramName;
    public final String getterName;
    public final ValueSourceInfo policy;

    public ConfigLookupResult(ValueSourceInfo policy, Object value, String paramName, String getterName, int resultCode, boolean fromCache) {
        this.resultCode = resultCode;
        this.fromCache = fromCache;
        this.value = value;
        this.paramName = paramName;
        this.getterName = getterName;
        this.policy = policy;
    }
}

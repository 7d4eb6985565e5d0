package app.core;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The params map of the session: config name to its param names (null until a params map is
 * loaded), each param's definition, and the current local value of a param.
 */
public final class ParamStore {
    public final ConfigProvider provider;
    public Map<String, Set<String>> groups;
    public final Map<String, ConfigParamDef> defs = new ConcurrentHashMap<>();

    public ParamStore(ConfigProvider provider) {
        this.provider = provider;
    }

    private Object read(ConfigProvider.Store store, ConfigValueType type, String name) {
        Object value = store.read(provider, name, type);
        return value != null ? value : ConfigProvider.defaultValue(type);
    }

    public Boolean getBoolean(Context context, String name) {
        return (Boolean) read(provider.state.booleanStore, ConfigValueType.BOOLEAN, name);
    }

    public Long getLong(Context context, String name) {
        return (Long) read(provider.state.longStore, ConfigValueType.LONG, name);
    }

    public String getString(Context context, String name) {
        return (String) read(provider.state.stringStore, ConfigValueType.STRING, name);
    }

    public Double getDouble(Context context, String name) {
        return (Double) read(provider.state.doubleStore, ConfigValueType.DOUBLE, name);
    }
}

package core;

import java.util.Objects;

/** A module name and method name, as a cache key. */
public final class MethodKey {
    public final String moduleName;
    public final String functionName;

    public MethodKey(String moduleName, String functionName) {
        this.moduleName = moduleName;
        this.functionName = functionName;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MethodKey)) {
            return false;
        }
        MethodKey key = (MethodKey) other;
        return moduleName.equals(key.moduleName) && functionName.equals(key.functionName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(moduleName, functionName);
    }
}

package app.core;

public final class DeviceModels {
    /** Capitalises the first letter of a manufacturer or model name. */
    public static String normalizeName(String name) {
        if (name.isEmpty() || Character.isUpperCase(name.charAt(0))) {
            return name;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}

package app.core;

/** Names of the device as the request headers give them. */
public final class AppIdUtil {
    private AppIdUtil() {}

    /** The name with its first letter in upper case, for example "oculus" gives "Oculus". */
    public static String normalizeModel(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}

package app.core;

/**
 * System property reads by the name the start uses (SystemPropertyUtils).
 */
public final class SystemProps {
    private SystemProps() {
    }

    public static String get(String key) {
        return SystemPropertyUtils.getProperty(key);
    }
}

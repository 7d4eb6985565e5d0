package app.core;

/**
 * One row of the Preference table: a key and its long value, which may be null.
 */
public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}

/*
 * An empty class with two constructors; the int argument is ignored.
 */
package app.core;

public final class PlaceholderConfig {
    public PlaceholderConfig() {
    }

    public PlaceholderConfig(int unused) {
    }
}

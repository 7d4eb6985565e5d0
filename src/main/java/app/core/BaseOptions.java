package app.core;

/** Base of the config option sets. */
public class BaseOptions {
    public BaseOptions(int unused) {
    }
}

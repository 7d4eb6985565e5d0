package app.core;

/** Loads the value of a LoaderSource. */
public final class ValueLoaders {
    private ValueLoaders() {}

    public static Object load(LoaderSource source) {
        return source.load();
    }
}

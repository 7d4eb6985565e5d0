package app.core;

/** Something that loads a value on demand. */
public interface LoaderSource {
    Object load();
}

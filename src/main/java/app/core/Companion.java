package app.core;

/** LibraryModule's companion object; it holds nothing. */
public final class Companion {
    public Companion(int unused) {
    }
}

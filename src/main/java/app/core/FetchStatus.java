package app.core;

/** The states of a fetch, as FetchState holds them. */
public final class FetchStatus {
    /** Nothing fetched yet. */
    public static final Integer INITIAL = 0;

    private FetchStatus() {
    }
}

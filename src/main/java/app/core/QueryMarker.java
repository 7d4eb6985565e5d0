package app.core;

/**
 * The singleton object that the pass-through query kind 2 refers to.
 */
public final class QueryMarker {
    public static final QueryMarker INSTANCE = new QueryMarker();

    private QueryMarker() {}
}

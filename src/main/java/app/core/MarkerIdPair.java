package app.core;

/**
 * The two marker ids a tagged marker is also known by.
 */
public final class MarkerIdPair {
    public final int primaryId;
    public final int secondaryId;

    public MarkerIdPair(int primaryId, int secondaryId) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }
}

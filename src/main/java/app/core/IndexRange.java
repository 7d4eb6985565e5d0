package app.core;

/**
 * The view managers' name for an int range; it is IntRange.
 */
public final class IndexRange extends core.IntRange {

    public IndexRange(int first, int last) {
        super(first, last);
    }
}
